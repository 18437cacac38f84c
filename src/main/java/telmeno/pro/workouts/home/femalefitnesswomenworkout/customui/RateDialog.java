/*
 * The positive button casts the host activity to MainActivity and calls rateApp, so the dialog
 * must be shown from MainActivity. The negative button has no listener and only dismisses the
 * dialog.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.customui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

/**
 * Asks the user to rate the app. "Rate now" has the home open the store page (which records the
 * rating click); "Later" only closes the dialog.
 */
public class RateDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.txt_rate_title)
                .setMessage(R.string.txt_rate_message)
                .setPositiveButton(R.string.txt_rate_now, new DialogInterface.OnClickListener() {
                    // requireActivity is read when the button is tapped, not when the dialog is
                    // built, so it returns the activity the fragment is attached to at that
                    // moment.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((MainActivity) requireActivity()).rateApp();
                    }
                })
                .setNegativeButton(R.string.txt_rate_later, null)
                .create();
    }
}
