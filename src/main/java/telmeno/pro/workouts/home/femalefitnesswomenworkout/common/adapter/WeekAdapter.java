/*
 * The host sets dayCount, completedDays and listener directly. Because every bind reads these
 * fields, the host must call a notify method after changing them. listener has to be set before
 * any row can be tapped. Rows use list_item_week_day, and DietAdapter shares the view holder.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

/**
 * The days of a week plan, one row each: "Day n", marked done for the first completedDays rows.
 * A tap on any row asks the listener to open the first day not yet done.
 */
public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekViewHolder> {
    public OnItemClickListener listener;
    public int dayCount;
    public int completedDays;

    public interface OnItemClickListener {
        void openDay(int position);
    }

    @NonNull
    @Override
    public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_week_day, parent, false);
        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekViewHolder holder, int position) {
        // Rows are numbered from 1: row 0 shows the day string followed by " 1".
        holder.mDayName.setText(holder.itemView.getContext().getString(R.string.day) + " " + (position + 1));
        // With completedDays 3, rows 0 to 2 show the marker and rows from 3 on hide it.
        holder.mDayDone.setVisibility(position < completedDays ? View.VISIBLE : View.INVISIBLE);
        // Every row passes completedDays, not its own position. With 3 days done, tapping row 0 or
        // row 5 both open index 3. When all days are done, the index equals dayCount, one past the
        // last row.
        holder.itemView.setOnClickListener(v -> listener.openDay(completedDays));
    }

    @Override
    public int getItemCount() {
        return dayCount;
    }

    /**
     * Shared with DietAdapter. Both text views are looked up once per holder instead of on every
     * bind.
     */
    public static class WeekViewHolder extends RecyclerView.ViewHolder {
        public final TextView mDayName;
        public final TextView mDayDone;

        public WeekViewHolder(View view) {
            super(view);
            mDayName = view.findViewById(R.id.txt_day_name);
            mDayDone = view.findViewById(R.id.txt_day_done);
        }
    }
}
