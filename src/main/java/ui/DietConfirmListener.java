/*
 * Handles the confirm button of the "diet day done" dialog by recording the activity's current day
 * as done in preferences.
 */
package ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.MealDetailActivity;

public final class DietConfirmListener implements DialogInterface.OnClickListener {
    public final MealDetailActivity activity;

    public DietConfirmListener(MealDetailActivity mealDetailActivity) {
        this.activity = mealDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The key is the prefix plus the day number, so day 5 becomes "IS_DONE_DIET5", the same
        // scheme DietDialogClickHandler clears.
        StringBuilder sb = new StringBuilder("IS_DONE_DIET");
        sb.append(activity.day);
        String key = sb.toString();
        SharedPreferences.Editor editor = activity.appPreferences.editor;
        editor.putBoolean(key, true);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }
}
