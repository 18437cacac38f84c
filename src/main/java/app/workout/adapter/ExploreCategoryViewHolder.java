/*
 * Looks up the child views of one explore category row once, at construction, so
 * ExploreCategoryAdapter can bind rows without repeated lookups. It uses the same ids as
 * HomeCategoryViewHolder minus the progress bar. An id missing from the inflated layout leaves its
 * field null.
 */
package app.workout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public final class ExploreCategoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView lockIcon;
    public final TextView nameText;
    public final View clickArea;
    public final TextView bodyText;
    public final TextView levelText;
    public final TextView totalText;
    public final TextView focusText;

    public ExploreCategoryViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(2131362408);
        lockIcon = itemView.findViewById(2131362405);
        nameText = itemView.findViewById(2131363157);
        focusText = itemView.findViewById(2131363121);
        bodyText = itemView.findViewById(2131363083);
        levelText = itemView.findViewById(2131363145);
        totalText = itemView.findViewById(2131363196);
        // The row's click listener goes on clickArea, not on the whole item view.
        clickArea = itemView.findViewById(R.id.row_container);
    }
}
