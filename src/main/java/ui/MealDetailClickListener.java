/*
 * Click listener on the meal detail screen that asks the user to confirm the current diet day as
 * done. OK hands off to DietConfirmListener, Cancel has no listener, and either way the dismissal
 * is routed through MealDetailDismissHandler.
 */
package ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.MealDetailActivity;

public final class MealDetailClickListener implements View.OnClickListener {
    public final MealDetailActivity activity;

    public MealDetailClickListener(MealDetailActivity mealDetailActivity) {
        this.activity = mealDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Ask before marking this day's diet as done.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // For day 7 the message reads the localized "day" string, then " 7 ", then the done
        // message.
        String message = activity.getString(R.string.day) + " " + activity.day + " " + activity.getString(R.string.diet_day_done_msg);
        builder.setMessage(message);
        DietConfirmListener confirmListener = new DietConfirmListener(activity);
        builder.setPositiveButton(android.R.string.ok, confirmListener);
        // Cancel has a null listener, so it only closes the dialog and no preference is written.
        builder.setNegativeButton(android.R.string.cancel, null);
        // Either button closes the dialog, which then hands the screen to MealDetailDismissHandler.
        builder.setOnDismissListener(new MealDetailDismissHandler(activity, 0));
        builder.show();
    }
}
