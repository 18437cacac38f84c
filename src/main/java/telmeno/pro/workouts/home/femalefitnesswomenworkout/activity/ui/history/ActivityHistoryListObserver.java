package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.view.View;

import androidx.lifecycle.Observer;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import app.workout.adapter.HistoryAdapter;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Fills the month list and adds the dot decorator for days that have entries.
 */
public final class ActivityHistoryListObserver implements Observer {

    public final HistoryActivity activity;

    public ActivityHistoryListObserver(HistoryActivity historyActivity) {
        activity = historyActivity;
    }


    @Override
    public final void onChanged(Object obj) {

        // The result is expected to be non-null. An empty list takes the else branch.
        List<HistoryDateWithItem> historyDateWithItems = (List<HistoryDateWithItem>) obj;

        activity.mProgressHistory.setVisibility(View.GONE);
        if (historyDateWithItems.size() > 0) {
            activity.mNoWorkoutText.setVisibility(View.GONE);
            activity.adapter.clearItems();
            // Reverses the received list in place, so rows appear in the opposite order from the
            // query.
            Collections.reverse(historyDateWithItems);
            ArrayList<CalendarDay> daysWithItems = new ArrayList<>();
            for (HistoryDateWithItem historyDateWithItem : historyDateWithItems) {
                long day = TimeUnit.DAYS.toMillis(historyDateWithItem.date.getDate());
                // The stored day is counted in UTC, so its midnight is read there.
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                c.setTimeInMillis(day);
                // Calendar.MONTH counts from 0, as CalendarDay does.
                CalendarDay calendarDay = CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                daysWithItems.add(calendarDay);

                //add list item into adapter
                activity.adapter.addItem(new HistoryAdapter(activity.dateFormat.format(day), historyDateWithItem.historyItems));

            }

            HistoryActivity.HistoryHighlightDecorator decorator = activity.new HistoryHighlightDecorator(daysWithItems);
            MaterialCalendarView calendarView = activity.calendarView;
            // One more decorator is appended on every non-empty result. Earlier ones stay until
            // the empty branch clears the list.
            calendarView.addDecorator(decorator);
            activity.adapter.notifyDataSetChanged();
        } else {
            MaterialCalendarView calendarView = activity.calendarView;
            // Clears every decorator, including the DefaultDayDecorator added in onCreate.
            calendarView.removeDecorators();
            activity.adapter.clearItems();
            activity.adapter.notifyDataSetChanged();
            activity.mNoWorkoutText.setVisibility(View.VISIBLE);

        }
    }
}
