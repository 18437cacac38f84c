package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import nutrition.FoodItem;

/**
 * FoodItemClickListener handles click events for a food item in a RecyclerView.
 * Type 0 toggles the item's selection in a SelectedFoodAdapter; any other type
 * opens the item for editing from a LogMealAdapter.
 */
public final class FoodItemClickListener implements View.OnClickListener {
    /**
     * The type decides which adapter class is cast to. Type 0 needs a SelectedFoodAdapter and any
     * other type needs a LogMealAdapter, or the cast in onClick throws.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final FoodItem item;

    public FoodItemClickListener(RecyclerView.Adapter adapter, int position, FoodItem item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    /**
     * Handles the click action on a food item.
     * - Type 0: toggles the selection state, notifies the fragment of the selection
     *   or deselection and updates the adapter.
     * - Otherwise: opens FoodDetailActivity to edit the item.
     *
     * @param view the clicked view
     */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SelectedFoodAdapter selectedFoodAdapter = (SelectedFoodAdapter) this.adapter;
                // The flag is flipped before the fragment is told, so any rebind the fragment
                // triggers already sees the new state. notifyItemChanged then redraws the row
                // icon.
                if (!selectedFoodAdapter.selected[this.position]) {
                    selectedFoodAdapter.selected[this.position] = true;
                    ((FoodSelectionListener) selectedFoodAdapter.fragment).onFoodSelected(this.item);
                } else {
                    selectedFoodAdapter.selected[this.position] = false;
                    ((FoodSelectionListener) selectedFoodAdapter.fragment).onFoodDeselected(this.item);
                }
                selectedFoodAdapter.notifyItemChanged(this.position);
                return;
            default:
                LogMealAdapter logMealAdapter = (LogMealAdapter) this.adapter;
                LogMealActivity activity = logMealAdapter.activity;
                Intent intent = new Intent(activity, FoodDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the item as Gson JSON under "FOOD_ITEM", so it works
                // on a deserialized copy and not on this instance.
                bundle.putString("FOOD_ITEM", new Gson().toJson(this.item));
                // The edited row's position is stored on the activity before the detail screen is
                // started.
                activity.editPosition = this.position;
                bundle.putInt("OPTION", FoodOption.EDIT.getValue());
                intent.putExtras(bundle);
                // Request code 1111 identifies this launch when the result comes back.
                activity.startActivityForResult(intent, 1111);
                break;
        }
    }
}
