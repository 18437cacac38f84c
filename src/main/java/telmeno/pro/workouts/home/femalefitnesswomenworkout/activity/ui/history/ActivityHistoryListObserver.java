/*
 * Shows a month's query result in the activity: each day with entries becomes a list section and a
 * dotted calendar day. The progress bar is hidden first. An empty result clears the list and the
 * calendar's decorators and shows the no-workout text.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.view.View;

import androidx.lifecycle.Observer;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import app.workout.adapter.HistoryAdapter;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ActivityHistoryListObserver implements Observer {

    public final HistoryActivity activity;

    public ActivityHistoryListObserver(HistoryActivity historyActivity) {
        activity = historyActivity;
    }


    @Override
    public final void onChanged(Object result) {

        List<HistoryDateWithItem> historyDateWithItems = (List<HistoryDateWithItem>) result;

        activity.mProgressHistory.setVisibility(View.GONE);
        if (historyDateWithItems.size() > 0) {
            activity.mNoWorkoutText.setVisibility(View.GONE);
            activity.adapter.clearItems();
            // Reverses the query's list in place before it is walked, so sections appear in the
            // opposite order to the one the query returned.
            Collections.reverse(historyDateWithItems);
            ArrayList<CalendarDay> daysWithItems = new ArrayList<>();
            for (HistoryDateWithItem historyDateWithItem : historyDateWithItems) {
                // Converts days since the epoch to midnight UTC in ms: 19787 gives 1709596800000,
                // which reads back as year 2024, day 5, and is headed 05/03/2024.
                long dayMillis = TimeUnit.DAYS.toMillis(historyDateWithItem.date.getDate());
                // The stored day is counted in UTC, so its midnight is read there.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis(dayMillis);
                // Calendar.MONTH counts from 0, as CalendarDay does.
                CalendarDay calendarDay = CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                daysWithItems.add(calendarDay);

                //add list item into adapter
                activity.adapter.addItem(new HistoryAdapter(activity.dateFormat.format(dayMillis), historyDateWithItem.historyItems));

            }

            // The inner decorator keeps these days in a set and draws a dot on each one present;
            // notifyDataSetChanged then redraws the rebuilt list.
            activity.calendarView.addDecorator(activity.new HistoryHighlightDecorator(daysWithItems));
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.calendarView.removeDecorators();
            activity.adapter.clearItems();
            activity.adapter.notifyDataSetChanged();
            activity.mNoWorkoutText.setVisibility(View.VISIBLE);

        }
    }
}
