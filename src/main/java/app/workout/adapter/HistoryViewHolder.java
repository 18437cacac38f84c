/*
 * Looks up the five views of a history row once, when the holder is created, so HistoryAdapter
 * only sets text and tint while binding. The item layout must contain every id, or the matching
 * field is null.
 */
package app.workout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;
    public final TextView durationText;
    public final TextView nameText;
    public final TextView caloriesText;
    public final ImageView statusIcon;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        dateText = itemView.findViewById(R.id.history_item_date);
        durationText = itemView.findViewById(R.id.history_item_duration);
        nameText = itemView.findViewById(R.id.history_item_name);
        caloriesText = itemView.findViewById(R.id.history_item_calories);
        statusIcon = itemView.findViewById(R.id.history_item_status);
    }
}
