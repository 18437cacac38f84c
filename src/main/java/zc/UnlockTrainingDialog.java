/*
 * Shows three buttons over a locked plan and routes each tap to the activity that hosts the
 * dialog. The host must implement both UnlockResultListener and AdGateCallback, since the click
 * handler casts requireActivity to each. A host missing one fails with ClassCastException on that
 * tap. Back or a tap outside goes through onCancel rather than through the close button.
 */
package zc;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

/**
 * Covers a locked plan: the user may watch a rewarded ad, open the premium screen or close. The
 * host activity answers each choice; the host dismisses this dialog once the plan is unlocked.
 */
public class UnlockTrainingDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The screen behind the lock.
     */
    public interface UnlockResultListener {
        void watchRewardAd();

        void openPremium();

        /**
         * The dialog was cancelled, by back or a touch outside it.
         */
        void onCancel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_unlock_training, container, false);
        view.findViewById(R.id.btn_watch_ad).setOnClickListener(this);
        view.findViewById(R.id.btn_premium).setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // A view with any other id does nothing.
        int id = view.getId();
        if (id == R.id.btn_watch_ad) {
            ((UnlockResultListener) requireActivity()).watchRewardAd();
        } else if (id == R.id.btn_premium) {
            ((UnlockResultListener) requireActivity()).openPremium();
        } else if (id == R.id.btn_close) {
            ((AdGateCallback) requireActivity()).closeActivity();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The base call runs first, then the host hears of the cancel. This is separate from
        // closeActivity, which only the close button triggers.
        super.onCancel(dialog);
        ((UnlockResultListener) requireActivity()).onCancel();
    }
}
