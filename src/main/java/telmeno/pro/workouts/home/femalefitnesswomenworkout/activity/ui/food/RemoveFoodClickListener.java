/*
 * Forwards a tap on a selected food's action button to the adapter's fragment as onFoodRemoved;
 * the fragment, which SelectedFoodAdapter received as a FoodSelectionListener, decides what
 * removal does.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.view.View;

import nutrition.FoodItem;

public final class RemoveFoodClickListener implements View.OnClickListener {
    public final SelectedFoodAdapter adapter;
    public final FoodItem item;

    public RemoveFoodClickListener(SelectedFoodAdapter selectedFoodAdapter, FoodItem foodItem) {
        this.adapter = selectedFoodAdapter;
        this.item = foodItem;
    }

    @Override
    public final void onClick(View view) {
        ((FoodSelectionListener) this.adapter.fragment).onFoodRemoved(this.item);
    }
}
