package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.annotation.SuppressLint;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

/**
 * Shows the entries and totals of the month the history calendar turned to. CalendarDay counts
 * months from 0, as loadMonth does.
 */
public final class HistoryMonthChangedListener implements OnMonthChangedListener {
    public final HistoryActivity activity;

    public HistoryMonthChangedListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        activity.adapter.setItems(activity.loadMonth(date.getMonth(), date.getYear()));
        activity.durationText.setText(String.format("%02d:%02d", activity.totalDuration / 60, activity.totalDuration % 60));
        activity.caloriesText.setText(String.format("%.0f kcal", (float) activity.totalCalories));
    }
}
