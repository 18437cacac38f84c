/*
 * Dialog button listener that, on any button it is set on, flags the meal activity's items as
 * changed and then has its view model remove the food item given at construction.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.content.DialogInterface;

import food.FoodItem;

public final class RemoveMealClickListener implements DialogInterface.OnClickListener {
    public final LogMealActivity activity;
    public final FoodItem meal;

    public RemoveMealClickListener(LogMealActivity logMealActivity, FoodItem foodItem) {
        this.activity = logMealActivity;
        this.meal = foodItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogMealActivity logMealActivity = this.activity;
        logMealActivity.itemsChanged = true;
        logMealActivity.viewModel.removeFoodItem(this.meal);
    }
}
