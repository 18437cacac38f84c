/*
 * setCancelable(false) makes back and outside taps do nothing, so only the host's dismiss closes
 * it; the indeterminate bar animates without a value.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.customui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A busy indicator: a spinning progress bar that the user cannot dismiss.
 */
public class ProgressDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        ProgressBar progressBar = new ProgressBar(requireContext());
        progressBar.setIndeterminate(true);
        return new AlertDialog.Builder(requireContext())
                .setView(progressBar)
                .create();
    }
}
