/*
 * Looks up the nine child views of a home category row once, at construction, for
 * HomeCategoryAdapter to fill on each bind. It shares its lookups with ExploreCategoryViewHolder
 * and adds the progress bar. The row's click listener goes on clickArea, not the whole item, and
 * ActionClickListener reads this holder's adapter position on click.
 */
package app.workout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public final class HomeCategoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView lockIcon;
    public final TextView nameText;
    public final TextView focusText;
    public final TextView bodyText;
    public final TextView levelText;
    public final TextView totalText;
    public final View clickArea;
    public final ProgressBar progressBar;

    public HomeCategoryViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(2131362408);
        lockIcon = itemView.findViewById(2131362405);
        nameText = itemView.findViewById(2131363157);
        focusText = itemView.findViewById(2131363121);
        bodyText = itemView.findViewById(2131363083);
        levelText = itemView.findViewById(2131363145);
        totalText = itemView.findViewById(2131363196);
        clickArea = itemView.findViewById(R.id.row_container);
        progressBar = itemView.findViewById(2131362744);
    }
}
