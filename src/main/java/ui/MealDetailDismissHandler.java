/*
 * Dismiss listener that routes the dismissal of a dialog on the meal detail screen to
 * ActivityHelper.handleDismiss.
 */
package ui;

import android.content.DialogInterface;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.MealDetailActivity;

import app.db.queries.ActivityHelper;

/**
 * Kind 0 hands the dismissal to ActivityHelper for a MealDetailActivity; other kinds do nothing.
 */
public final class MealDetailDismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    /**
     * The target is cast to MealDetailActivity only when kind is 0, so other kinds accept any
     * object.
     */
    public MealDetailDismissHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                MealDetailActivity mealDetailActivity = (MealDetailActivity) this.target;
                ActivityHelper.handleDismiss(mealDetailActivity);
                return;
            default:
                return;
        }
    }
}
