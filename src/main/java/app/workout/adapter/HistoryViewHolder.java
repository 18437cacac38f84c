package app.workout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Looks up the row views once per holder. findViewById gives null for any ID missing from the
 * inflated layout.
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;
    public final TextView durationText;
    public final TextView nameText;
    public final TextView caloriesText;
    public final ImageView statusIcon;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        dateText = itemView.findViewById(2131363191);
        durationText = itemView.findViewById(2131363110);
        nameText = itemView.findViewById(2131363163);
        caloriesText = itemView.findViewById(2131363087);
        statusIcon = itemView.findViewById(2131362399);
    }
}
