/*
 * Holds the section_title text view used by the title rows of the section adapters. The title
 * layout must contain that id, or titleView is null and setting the title throws.
 */
package app.workout.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.section_title);
    }
}
