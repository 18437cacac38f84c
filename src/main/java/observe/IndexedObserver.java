/*
 * Observer of a Boolean purchase state. true closes the premium screen through onBackPressed, so
 * the result goes back the same way as a back press, while false or null leave the screen open.
 */
package observe;

import androidx.lifecycle.Observer;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.premium.PremiumActivity;

/**
 * Watches the purchase status of the premium screen (kind 3): once a purchase has completed, the
 * screen closes and returns the membership, as back does.
 */
public final class IndexedObserver implements Observer<Boolean> {
    public final int kind;
    public final PremiumActivity activity;

    public IndexedObserver(int kind, PremiumActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean purchased) {
        // Boolean.TRUE.equals copes with a null LiveData value without unboxing.
        if (Boolean.TRUE.equals(purchased)) {
            activity.onBackPressed();
        }
    }
}
