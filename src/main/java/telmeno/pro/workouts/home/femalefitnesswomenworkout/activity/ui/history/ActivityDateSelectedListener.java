package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.util.Log;
import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Loads one day's history when a date is selected. A deselection does nothing.
 */
public final class ActivityDateSelectedListener implements OnDateSelectedListener {

    public final HistoryActivity activity;

    public ActivityDateSelectedListener(HistoryActivity historyActivity) {
        activity = historyActivity;
    }


    @Override
    public final void onDateSelected(MaterialCalendarView widget, CalendarDay calendarDay, boolean selected) {
        if (selected) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.set(Calendar.YEAR, calendarDay.getYear());
            // CalendarDay counts months from 0, as Calendar.MONTH does.
            calendar.set(Calendar.MONTH, calendarDay.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, calendarDay.getDay());
            // Whole days since the epoch in UTC, the same unit the month range query uses.
            long day = TimeUnit.MILLISECONDS.toDays(calendar.getTimeInMillis());
            Log.d("HAHA", "get history on :" + day);
            activity.mProgressHistory.setVisibility(View.VISIBLE);
            // Each selection replaces the day before's observer with one tied to the activity. Its
            // result replaces the list contents.
            if (activity.dayHistory != null) {
                activity.dayHistory.removeObservers(activity);
            }
            activity.dayHistory = activity.viewModel.repository.dao.getDatesOn(day);
            activity.dayHistory.observe(activity, new ActivityHistoryItemObserver(activity));
        }
    }

}
