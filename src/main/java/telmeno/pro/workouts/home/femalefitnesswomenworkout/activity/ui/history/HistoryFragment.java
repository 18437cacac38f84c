/*
 * Shows workout history inside a fragment: a month calendar above a one-column list of entries
 * grouped by day. When the view is created it builds the adapter, fixes the date format to UTC,
 * gets the view model and queries the current month. Calendar listeners then query a picked day or
 * a new month. Each query's LiveData is kept in a field and observed with the view's lifecycle, so
 * switching month or day detaches the previous observer first. Results go to separate observer
 * classes that fill the list.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import decorator.DefaultDayDecorator;

import app.listeners.ListenerAdapter;

import recycler.HistoryListAdapter;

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

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public class HistoryFragment extends Fragment {
    @BindView(R.id.history_calendar)
    MaterialCalendarView calendarView;
    @BindView(R.id.history_list)
    RecyclerView mHistoryRc;
    @BindView(R.id.history_progress)
    ProgressBar mProgressHistory;
    @BindView(R.id.history_no_workout)
    TextView mNoWorkoutText;
    /**
     * Formats day headers as dd/MM/yyyy in the default locale; onViewCreated switches it to UTC,
     * where a stored day's ms fall on that day.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Taken in onCreate and used by the highlight decorator to read the dot color.
     */
    public Context context;
    public HistoryListAdapter adapter;
    public HistoryViewModel viewModel;
    /**
     * The shown month's and the selected day's queries; a new one stops the observer of the one
     * before.
     */
    LiveData<Object> monthHistory, dayHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.history_title);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_month, container, false);
        // Fills the annotated view fields from the inflated layout; they are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new HistoryListAdapter();
        // A stored day's milliseconds fall on that day in UTC.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mHistoryRc.setNestedScrollingEnabled(false);
        mHistoryRc.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mHistoryRc.setAdapter(adapter);
        // Scoped to this fragment, so the view model survives view recreation while the fragment
        // lives.
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);

        mNoWorkoutText.setVisibility(View.GONE);
        mProgressHistory.setVisibility(View.VISIBLE);

        // Starts with the month containing today.
        loadMonthHistory(CalendarDay.today());

        calendarView.setOnDateChangedListener(new FragmentDateSelectedListener(this));
        calendarView.setOnMonthChangedListener(new ListenerAdapter(this,4));

        // register the default decorator and refresh the calendar pages
        DayViewDecorator[] decorators = {new DefaultDayDecorator()};
        List<DayViewDecorator> decoratorList = Arrays.asList(decorators);
        if (decoratorList != null) {
            // Added to the calendar's decorators, which redraws its pages with them.
            calendarView.addDecorators(decoratorList);
        }
    }

    /**
     * Queries the given month as a range of whole UTC days since the epoch. Day 1 is set before
     * one month is added, so the add lands on the 1st of the next month, and one day back is the
     * month's last day: March 2024 gives 19783 to 19813. The time of day stays the current one and
     * toDays drops it.
     */
    public void loadMonthHistory(CalendarDay month) {

        Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        startCalendar.set(Calendar.YEAR, month.getYear());
        startCalendar.set(Calendar.MONTH, month.getMonth());
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        long startOfMonth = TimeUnit.MILLISECONDS.toDays(startCalendar.getTimeInMillis());
        startCalendar.add(Calendar.MONTH, 1);
        startCalendar.add(Calendar.DAY_OF_MONTH, -1);
        long endOfMonth = TimeUnit.MILLISECONDS.toDays(startCalendar.getTimeInMillis());
        mProgressHistory.setVisibility(View.VISIBLE);
        // The lifecycle owner is the fragment's view, so the observer goes with the view; the
        // month before's observer is replaced.
        if (monthHistory != null) {
            monthHistory.removeObservers(getViewLifecycleOwner());
        }
        monthHistory = viewModel.repository.dao.getDatesBetween(startOfMonth, endOfMonth);
        monthHistory.observe(getViewLifecycleOwner(), new FragmentHistoryListObserver(this));
    }



    /**
     * Dots each calendar day in the set it was built with; a HashSet keeps each lookup
     * constant-time as the calendar checks each day.
     */
    public final class FragmentHighlightDecorator implements DayViewDecorator {

        public final HashSet<CalendarDay> dates;

        public FragmentHighlightDecorator(ArrayList<CalendarDay> daysWithItems) {
            dates = new HashSet<>(daysWithItems);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void decorate(DayViewFacade view) {
            // A new span is made per decorated day, colored from the context kept in onCreate.
            DotSpan dotSpan = new DotSpan(context.getResources().getColor(R.color.history_dot));
            view.addSpan(dotSpan);

        }
    }


}
