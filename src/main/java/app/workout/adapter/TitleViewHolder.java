package app.workout.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This title holder is shared by the history, home and explore sections.
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(2131363195);
    }
}
