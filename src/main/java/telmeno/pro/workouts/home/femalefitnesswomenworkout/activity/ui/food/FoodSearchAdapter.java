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

/**
 * selected must be at least as long as results. Both are indexed by adapter position.
 */
public final class FoodSearchAdapter extends RecyclerView.Adapter {
    public FoodSearchFragment fragment;
    public ArrayList results;
    public boolean[] selected;

    /**
     * This is a linear search by id, and only the first match changes. An id not in results leaves
     * everything untouched.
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
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FoodViewHolder foodViewHolder = (FoodViewHolder) holder;
        // This skips positions past the end and -1, so a stale position never indexes results or
        // selected.
        if (i < this.results.size() && i != -1) {
            try {
                FoodSearchResult foodSearchResult = (FoodSearchResult) this.results.get(i);
                // A null entry returns early, leaving the holder with the data from its previous
                // binding.
                if (foodSearchResult == null) {
                    return;
                }
                TextView textView = foodViewHolder.nameText;
                TextView textView2 = foodViewHolder.detailText;
                ImageView imageView = foodViewHolder.iconView;
                // Exceptions are printed and swallowed, so a failing row stays partly bound
                // instead of ending the bind.
                try {
                    textView.setText(foodSearchResult.getName());
                    textView2.setText(foodSearchResult.getDescription());
                    imageView.setOnClickListener(new SearchItemClickListener(this, i, foodSearchResult, foodViewHolder));
                    boolean z = this.selected[i];
                    View view = foodViewHolder.progressBar;
                    if (z) {
                        // The progress bar is hidden in both branches. That is what ends the
                        // loading spinner started by a click, once setChecked rebinds the row.
                        view.setVisibility(8);
                        imageView.setImageResource(R.drawable.ic_s_color);
                        textView2.setVisibility(0);
                    } else {
                        view.setVisibility(8);
                        // The ripple background is set only in the unselected branch.
                        imageView.setBackgroundResource(R.drawable.ripple_circular);
                        imageView.setImageResource(R.drawable.ic_s);
                        textView2.setVisibility(8);
                    }
                    foodViewHolder.actionButton.setOnClickListener(new ActionClickListener(2, this, foodSearchResult));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FoodViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_food, viewGroup, false));
    }
}
