/*
 * Keeps a header row's root view so an adapter can hide the whole header by changing one view's
 * visibility.
 */
package app.workout.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }
}
