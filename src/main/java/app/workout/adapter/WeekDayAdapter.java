/*
 * Shows a fixed row of seven day cells, each with a name and a date taken from the parallel
 * dayNames and dayDates lists. The cell at selectedDay gets one background and the others another,
 * and a cell flagged in dayDisabled loses its date text and is disabled. onCreateViewHolder saves
 * the parent's context, which onBindViewHolder then uses to load backgrounds, so a holder must be
 * created before any bind.
 */
package app.workout.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.WeekGoalFragment;

import java.util.ArrayList;

@SuppressLint("UseCompatLoadingForDrawables")
public final class WeekDayAdapter extends RecyclerView.Adapter {
    public WeekGoalFragment fragment;
    public ArrayList dayDates;
    public ArrayList dayNames;

    /**
     * Position 0 to 6 of the highlighted cell; any other value highlights no cell.
     */
    public int selectedDay;
    public boolean[] dayDisabled;

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder to load the cell backgrounds.
     */
    public Context context;

    public final class WeekDayViewHolder extends RecyclerView.ViewHolder {
        public TextView dayDateView;
        public TextView dayNameView;

        public WeekDayViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        // The count never changes, so dayNames, dayDates and dayDisabled each need at least seven
        // entries, or binding throws IndexOutOfBoundsException.
        return 7;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeekDayViewHolder viewHolder = (WeekDayViewHolder) holder;
        viewHolder.dayNameView.setText((CharSequence) this.dayNames.get(position));
        CharSequence charSequence = (CharSequence) this.dayDates.get(position);
        TextView dayDateView = viewHolder.dayDateView;
        dayDateView.setText(charSequence);
        if (position == this.selectedDay) {
            dayDateView.setBackground(this.context.getDrawable(2131231006));
        } else {
            dayDateView.setBackground(this.context.getDrawable(2131231005));
        }
        if (this.dayDisabled[position]) {
            // A disabled day shows no date but keeps the background chosen above.
            dayDateView.setText("");
            dayDateView.setEnabled(false);
        } else {
            dayDateView.setEnabled(true);
        }
        // Each bind attaches a new listener to the whole cell, built with this adapter.
        viewHolder.itemView.setOnClickListener(new com.yandex.mobile.ads.features.debugpanel.ui.b_2(this, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558517, parent, false);
        // Saved here so that binding can load drawables without a context of its own.
        this.context = parent.getContext();
        WeekDayViewHolder viewHolder = new WeekDayViewHolder(view);
        viewHolder.dayNameView = (TextView) view.findViewById(2131363102);
        viewHolder.dayDateView = (TextView) view.findViewById(2131363103);
        return viewHolder;
    }
}
