/*
 * Lists food search results in a RecyclerView, one item_food row each, with a parallel selected
 * array that flags which results are chosen. Binding draws each row from its FoodSearchResult and
 * its flag, and attaches a SearchItemClickListener to the icon. That listener, and
 * FoodSearchCallback after a fetch, change a flag through setChecked, which finds the row by
 * result id and rebinds it. The selected array is read at the same positions as results, so it
 * must be at least as long as results before rows are bound.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

import java.util.ArrayList;

import listeners.ActionClickListener;
import nutrition.FoodSearchResult;

public final class FoodSearchAdapter extends RecyclerView.Adapter {
    public FoodSearchFragment fragment;
    public ArrayList results;
    public boolean[] selected;

    /**
     * Scans results in order and updates only the first result whose id equals the given one; if
     * no result matches, it returns without touching any flag or row.
     */
    public final void setChecked(long id, boolean checked) {
        int i = 0;
        while (true) {
            ArrayList results = this.results;
            if (i >= results.size()) {
                return;
            }
            if (((FoodSearchResult) results.get(i)).getId().equals(id)) {
                break;
            }
            i++;
        }
        this.selected[i] = checked;
        notifyItemChanged(i);
    }

    @Override
    public final int getItemCount() {
        return this.results.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodViewHolder foodViewHolder = (FoodViewHolder) holder;
        // Positions outside results, including -1, bind nothing, and any exception while binding
        // is printed rather than thrown, leaving the row as it was.
        if (position < this.results.size() && position != -1) {
            try {
                FoodSearchResult foodSearchResult = (FoodSearchResult) this.results.get(position);
                if (foodSearchResult == null) {
                    return;
                }
                TextView nameText = foodViewHolder.nameText;
                TextView detailText = foodViewHolder.detailText;
                ImageView iconView = foodViewHolder.iconView;
                try {
                    nameText.setText(foodSearchResult.getName());
                    detailText.setText(foodSearchResult.getDescription());
                    iconView.setOnClickListener(new SearchItemClickListener(this, position, foodSearchResult, foodViewHolder));
                    boolean selected = this.selected[position];
                    View progressBar = foodViewHolder.progressBar;
                    if (selected) {
                        // The progress bar is hidden in both branches, which clears the spinner
                        // that SearchItemClickListener shows while a food is being fetched, once
                        // setChecked rebinds the row.
                        progressBar.setVisibility(View.GONE);
                        iconView.setImageResource(R.drawable.ic_s_color);
                        detailText.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        iconView.setBackgroundResource(R.drawable.ripple_circular);
                        iconView.setImageResource(R.drawable.ic_s);
                        detailText.setVisibility(View.GONE);
                    }
                    foodViewHolder.actionButton.setOnClickListener(new ActionClickListener(2, this, foodSearchResult));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FoodViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_food, viewGroup, false));
    }
}
