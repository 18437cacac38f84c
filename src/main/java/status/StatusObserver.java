/*
 * Observer of a Boolean loading state that shows or hides the premium screen's progress bar and
 * its label together.
 */
package status;

import android.view.View;

import androidx.lifecycle.Observer;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.premium.PremiumActivity;

/**
 * Watches the loading status of the premium screen (kind 3): the progress bar and its label show
 * while the store is being reached.
 */
public final class StatusObserver implements Observer<Boolean> {
    public final int kind;
    public final PremiumActivity activity;

    public StatusObserver(int kind, PremiumActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean loading) {
        // INVISIBLE keeps the views' space so the layout does not shift when loading ends; null
        // counts as not loading.
        int visibility = Boolean.TRUE.equals(loading) ? View.VISIBLE : View.INVISIBLE;
        activity.mPremiumProgress.setVisibility(visibility);
        activity.mPremiumPrgText.setVisibility(visibility);
    }
}
