/*
 * Shows the foods chosen so far, one item_food row each, with a selected flag per row. The icon
 * toggles the flag through a FoodItemClickListener of type 0, which tells the fragment and rebinds
 * the row. The action button reports removal through RemoveFoodClickListener. The fragment is the
 * FoodSelectionListener given to the constructor.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

import java.util.ArrayList;
import java.util.List;

import nutrition.FoodItem;
import nutrition.FoodServing;

public final class SelectedFoodAdapter extends RecyclerView.Adapter {
    public final Fragment fragment;
    public final ArrayList items = new ArrayList();
    public boolean[] selected;

    public SelectedFoodAdapter(FoodSelectionListener foodSelectionListener) {
        this.fragment = (Fragment) foodSelectionListener;
        // Until setItems runs, items is empty, so none of these 100 flags are read.
        this.selected = new boolean[100];
    }

    public final void setItems(List<FoodItem> list) {
        this.items.clear();
        this.items.addAll(list);
        // Replacing the items always starts from a fresh array sized to the new list, so every
        // earlier selection is cleared, even for foods still present.
        this.selected = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            this.selected[i] = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @SuppressLint({"DefaultLocale"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodViewHolder foodViewHolder = (FoodViewHolder) holder;
        FoodItem foodItem = (FoodItem) this.items.get(position);
        // The label always uses the first serving, not selectedServing; for example, 52.6 calories
        // show as 53 Cal followed by that serving's description.
        FoodServing foodServing = foodItem.servings.get(0);
        float calories = foodServing.calories.floatValue();
        foodViewHolder.nameText.setText(foodItem.getName());
        String detail = String.format("%.0f Cal / %s", Float.valueOf(calories), foodServing.description);
        TextView detailText = foodViewHolder.detailText;
        detailText.setText(detail);
        foodViewHolder.iconView.setOnClickListener(new FoodItemClickListener(this, position, foodItem, 0));
        if (this.selected[position]) {
            // The detail line shows only for selected rows.
            detailText.setVisibility(View.VISIBLE);
            foodViewHolder.iconView.setImageResource(R.drawable.ic_s_color);
        } else {
            detailText.setVisibility(View.GONE);
            foodViewHolder.iconView.setImageResource(R.drawable.ic_s);
        }
        foodViewHolder.actionButton.setOnClickListener(new RemoveFoodClickListener(this, foodItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FoodViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_food, viewGroup, false));
    }
}
