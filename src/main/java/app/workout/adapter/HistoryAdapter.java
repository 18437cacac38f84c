/*
 * Shows one titled section of workout history entries. Each row has the start time, name, elapsed
 * time, calories and a status icon tinted by whether the workout passed. The item list is stored
 * without a copy and read on every bind, so later changes to it appear only when rows are rebound.
 */
package app.workout.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import section.SectionAdapter;
import section.SectionConfig;

public final class HistoryAdapter extends SectionAdapter {

    public final String title;
    public final List<HistoryItem> items;
    /**
     * Formats as day, short month name and 24-hour time, using the default locale as it was when
     * the adapter was built.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault());

    public HistoryAdapter(String title, List<HistoryItem> items) {
        super(createConfig());
        this.items = items;
        this.title = title;
    }

    private static SectionConfig createConfig() {
        SectionConfig.Builder builder = new SectionConfig.Builder();
        builder.itemLayoutId = R.layout.item_history;
        builder.titleLayoutId = R.layout.item_section_title;
        return new SectionConfig(builder);
    }

    @Override
    public final int getSectionItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder createTitleViewHolder(View view) {
        return new TitleViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(View view) {
        return new HistoryViewHolder(view);
    }

    @Override
    public final void bindTitleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ((TitleViewHolder) viewHolder).titleView.setText(title);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;

        HistoryItem item = items.get(position);

        // A null entry binds nothing, so its holder keeps whatever values it showed before.
        if (item != null) {
            historyViewHolder.dateText.setText(dateFormat.format(item.getStartTime()));
            // The duration is split into hours, minutes and seconds. For example, 3725 gives 1
            // hour with 125 left over, which is 2 minutes and 5 seconds, shown as "01:02:05".
            // Hours above 99 simply print more digits.
            int duration = item.getRealDuration();
            int hours = duration / 3600;
            int remainder = duration % 3600;
            int minutes = remainder / 60;
            int seconds = remainder % 60;

            historyViewHolder.nameText.setText(item.getName());
            historyViewHolder.durationText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
            historyViewHolder.caloriesText.setText(String.format("%d kcal", item.getCalories()));
            // Passed workouts tint the status icon with a fixed hex color; all others use gray.
            if (item.isPassed()) {
                historyViewHolder.statusIcon.setColorFilter(Color.parseColor("#0790FD"));
            } else {
                historyViewHolder.statusIcon.setColorFilter(Color.GRAY);
            }
        }
    }
}
