package ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.MealDetailActivity;

public final class MealDetailClickListener implements View.OnClickListener {
    public final MealDetailActivity activity;

    public MealDetailClickListener(MealDetailActivity mealDetailActivity) {
        this.activity = mealDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int counter = MealDetailActivity.counter;
        MealDetailActivity mealDetailActivity = this.activity;
        // Ask before marking this day's diet as done.
        AlertDialog.Builder builder = new AlertDialog.Builder(mealDetailActivity);
        // Two string resources with the day number between them, separated by spaces.
        String str = mealDetailActivity.getString(2132017803) + " " + mealDetailActivity.day + " " + mealDetailActivity.getString(2132017790);
        builder.setMessage(str);
        DietConfirmListener confirmListener = new DietConfirmListener(mealDetailActivity);
        // OK marks the day as done through DietConfirmListener. Cancel has no listener and only
        // closes the dialog.
        builder.setPositiveButton(android.R.string.ok, confirmListener);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Either button closes the dialog, which then hands the screen to MealDetailDismissHandler.
        builder.setOnDismissListener(new MealDetailDismissHandler(mealDetailActivity, 0));
        builder.show();
    }
}
