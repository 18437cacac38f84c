package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.zipoapps.premiumhelper.PremiumHelper;

import decorator.DefaultDayDecorator;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

import app.listeners.DispatchCallback;

import recycler.HistoryListAdapter;

import viewmodel.HistoryDialogClickListener;
import viewmodel.HistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Shows a month calendar with a dot on days that have history. The list below shows the month's
 * entries, or one day's entries once a date is selected.
 */
public class HistoryActivity extends AppCompatActivity {
    @BindView(R.id.history_calendar)
    MaterialCalendarView calendarView;
    @BindView(R.id.history_list)
    RecyclerView mHistoryRc;
    @BindView(R.id.history_progress)
    ProgressBar mProgressHistory;
    @BindView(R.id.history_no_workout)
    TextView mNoWorkoutText;
    /**
     * List headers use day/month/year, e.g. "05/03/2024" style, in the default locale. onCreate
     * sets it to UTC, in which a stored day's milliseconds fall on that day.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public HistoryListAdapter adapter;
    public HistoryViewModel viewModel;
    /**
     * The shown month's and the selected day's queries. A new month or day stops the observer of
     * the one before, so only the shown ones fill the list.
     */
    LiveData<Object> monthHistory, dayHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_month);
        ButterKnife.bind(this);
        FirebaseAnalytics.getInstance(this).logEvent("scr_history_activity", new Bundle());
        adapter = new HistoryListAdapter();
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mHistoryRc.setNestedScrollingEnabled(false);
        // A span count of 1 gives a single-column list.
        mHistoryRc.setLayoutManager(new GridLayoutManager(this, 1));
        mHistoryRc.setAdapter(adapter);
        // Must exist before loadMonthHistory, which reads viewModel.repository.
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);

        // Spinner on and empty text hidden until the first query result arrives.
        mNoWorkoutText.setVisibility(View.GONE);
        mProgressHistory.setVisibility(View.VISIBLE);

        loadMonthHistory(CalendarDay.today());

        calendarView.setOnDateChangedListener(new ActivityDateSelectedListener(this));
        calendarView.setOnMonthChangedListener(new DispatchCallback(this, 8));

        // register the default decorator and refresh the calendar pages
        DayViewDecorator[] decorators = {new DefaultDayDecorator()};
        List<DayViewDecorator> decoratorList = Arrays.asList(decorators);
        if (decoratorList != null) {
            // Added to the calendar's decorators, which redraws its pages with them.
            calendarView.addDecorators(decoratorList);
        }

        PremiumHelper premiumHelper = PremiumHelper.Companion.getInstance();
        // No extra bundles are passed with the event.
        Bundle[] bundles = new Bundle[0];
        premiumHelper.j.p("history_screen", bundles);

    }

    /**
     * Queries entries from the first to the last day of the given month, counted as whole days
     * since the epoch. The days are counted in UTC, as the dates are stored; time of day stays at
     * the current time and toDays drops it.
     */
    public void loadMonthHistory(CalendarDay month) {

        Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        startCalendar.set(Calendar.YEAR, month.getYear());
        // CalendarDay counts months from 0, as Calendar.MONTH does: 2 is March.
        startCalendar.set(Calendar.MONTH, month.getMonth());
        // Day 1 is set before adding a month so the step below cannot overflow. A date like 31 Jan
        // plus one month would not land on 1 Mar.
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        long startOfMonth = TimeUnit.MILLISECONDS.toDays(startCalendar.getTimeInMillis());
        // First day plus one month, minus one day, gives the last day, e.g. 1 Feb → 1 Mar → 28 or
        // 29 Feb.
        startCalendar.add(Calendar.MONTH, 1);
        startCalendar.add(Calendar.DAY_OF_MONTH, -1);
        long endOfMonth = TimeUnit.MILLISECONDS.toDays(startCalendar.getTimeInMillis());
        mProgressHistory.setVisibility(View.VISIBLE);

        // Each call replaces the month before's observer with one tied to this activity's
        // lifecycle. Results go to ActivityHistoryListObserver.
        if (monthHistory != null) {
            monthHistory.removeObservers(this);
        }
        monthHistory = viewModel.repository.dao.getDatesBetween(startOfMonth, endOfMonth);
        monthHistory.observe(this, new ActivityHistoryListObserver(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow behaves like the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.action_delete: {
                // Delete asks for confirmation first. Cancel has a null listener and only closes
                // the dialog; OK runs HistoryDialogClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
                builder.setMessage(getString(R.string.history_delete_message));
                builder.setNegativeButton(getString(android.R.string.cancel), null);
                builder.setPositiveButton(getString(android.R.string.ok), new HistoryDialogClickListener(this, 0));
                builder.show();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Puts a dot on every day in daysWithItems. Days are matched through a HashSet, so duplicates
     * collapse and CalendarDay equality decides the matches.
     */
    public final class HistoryHighlightDecorator implements DayViewDecorator {

        public final HashSet<CalendarDay> dates;

        public HistoryHighlightDecorator(ArrayList<CalendarDay> daysWithItems) {
            dates = new HashSet<>(daysWithItems);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void decorate(DayViewFacade view) {
            DotSpan dotSpan = new DotSpan(getResources().getColor(R.color.history_dot));
            view.addSpan(dotSpan);
        }

    }
}
