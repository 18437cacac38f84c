package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import nutrition.FoodItem;

/**
 * Interface defining callback methods for food selection events.
 */
public interface FoodSelectionListener {

    /**
     * Called when a food item is selected.
     *
     * @param foodItem The selected FoodItem.
     */
    void onFoodSelected(FoodItem foodItem);

    /**
     * Called when a food item is deselected.
     *
     * @param foodItem The deselected FoodItem.
     */
    void onFoodDeselected(FoodItem foodItem);

    /**
     * Called when a food item is removed from the selection.
     *
     * @param foodItem The FoodItem to be removed.
     */
    void onFoodRemoved(FoodItem foodItem);
}
