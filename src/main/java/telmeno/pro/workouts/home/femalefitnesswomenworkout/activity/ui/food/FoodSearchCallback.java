/*
 * Handles the food fetched after a search row is tapped: addFood appends it to the selected list
 * with quantity 1, then setChecked marks the row with the stored id as selected and rebinds it.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.util.Log;

import callbacks.Callback;

import nutrition.FoodItem;

public final class FoodSearchCallback implements Callback {
    public final FoodSearchFragment fragment;
    public final long id;

    public FoodSearchCallback(FoodSearchFragment foodSearchFragment, long id) {
        this.fragment = foodSearchFragment;
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        FoodItem foodItem = (FoodItem) obj;
        FoodSearchFragment foodSearchFragment = this.fragment;
        Log.d("HAHA", " get Food OK");
        foodSearchFragment.viewModel.addFood(foodItem);
        foodSearchFragment.searchAdapter.setChecked(this.id, true);
    }
}
