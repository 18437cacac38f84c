/*
 * Holds the views of one item_food row, looked up once by id so that FoodSearchAdapter and
 * SelectedFoodAdapter can rebind a recycled row without searching the view tree again. Both
 * adapters set text on nameText and detailText, an icon and click listener on iconView, and a
 * listener on actionButton; only the search side shows or hides progressBar.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public final class FoodViewHolder extends RecyclerView.ViewHolder {
    public final View actionButton;
    public final TextView detailText;
    public final View extraView;
    public final ImageView iconView;
    public final TextView nameText;
    public final ProgressBar progressBar;

    public FoodViewHolder(View view) {
        super(view);
        this.actionButton = view.findViewById(R.id.actionButton);
        this.extraView = view.findViewById(R.id.listItem);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.nameText = view.findViewById(R.id.nameText);
        this.detailText = view.findViewById(R.id.detailText);
        this.iconView = view.findViewById(R.id.avatarView);
        // The detail line starts GONE. Adapters make it visible only for selected rows.
        this.detailText.setVisibility(View.GONE);
    }
}
