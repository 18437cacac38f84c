package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.view.View;

import androidx.lifecycle.Observer;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import app.workout.adapter.HistoryAdapter;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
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
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(day);
                // Calendar.MONTH counts from 0, so 1 is added back for CalendarDay.
                CalendarDay calendarDay = new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                daysWithItems.add(calendarDay);

                //add list item into adapter
                activity.adapter.addItem(new HistoryAdapter(activity.dateFormat.format(day), historyDateWithItem.historyItems));

            }

            HistoryActivity.HistoryHighlightDecorator decorator = activity.new HistoryHighlightDecorator(daysWithItems);
            MaterialCalendarView calendarView = activity.calendarView;
            ArrayList<DayViewDecorator> decorators = calendarView.m;
            // One more decorator is appended on every non-empty result. Earlier ones stay until
            // the empty branch clears the list.
            decorators.add(decorator);
            com.prolificinteractive.materialcalendarview.d_2 calendarAdapter = calendarView.h;
            calendarAdapter.r = decorators;
            calendarAdapter.q();
            activity.adapter.notifyDataSetChanged();
        } else {
            MaterialCalendarView calendarView = activity.calendarView;
            ArrayList<DayViewDecorator> decorators = calendarView.m;
            // Clears every decorator, including the DefaultDayDecorator added in onCreate.
            decorators.clear();
            com.prolificinteractive.materialcalendarview.d_2 calendarAdapter = calendarView.h;
            calendarAdapter.r = decorators;
            calendarAdapter.q();
            activity.adapter.clearItems();
            activity.adapter.notifyDataSetChanged();
            activity.mNoWorkoutText.setVisibility(View.VISIBLE);

        }
    }
}
