/*
 * Reads everything from its DietActivity: the diet list gives the row labels and the count, and
 * the activity's preferences give each day's done flag. It reuses WeekAdapter's row layout and
 * view holder, and sends taps back to activity.openDay with the row's current position.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.DietActivity;

/**
 * The days of the diet, one row each: the day's label, marked done when IS_DONE_DIET<day> is set.
 * A tap opens that day.
 */
public class DietAdapter extends RecyclerView.Adapter<WeekAdapter.WeekViewHolder> {
    public final DietActivity activity;

    public DietAdapter(DietActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public WeekAdapter.WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_week_day, parent, false);
        return new WeekAdapter.WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekAdapter.WeekViewHolder holder, int position) {
        holder.mDayName.setText(activity.diet.get(position).day);
        // Positions start at 0 and the keys at 1: row 0 reads IS_DONE_DIET1 and row 6 reads
        // IS_DONE_DIET7. A missing key counts as not done.
        boolean done = activity.appPreferences.preferences.getBoolean("IS_DONE_DIET" + (position + 1), false);
        // INVISIBLE instead of GONE keeps the marker's space, so done and open rows keep the same
        // layout.
        holder.mDayDone.setVisibility(done ? View.VISIBLE : View.INVISIBLE);
        // getAdapterPosition is read at tap time instead of the bound position, so the tap follows
        // the row even if it has moved since binding.
        holder.itemView.setOnClickListener(v -> activity.openDay(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // Read live on every call. When the diet list changes, the activity has to notify the
        // adapter.
        return activity.diet.size();
    }
}
