package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class HistoryActivity_ViewBinding implements Unbinder {
    public HistoryActivity_ViewBinding(HistoryActivity historyActivity, View view) {
        historyActivity.calendarView = Utils.findRequiredViewAsType(view, 2131362075, "field 'calendarView'", MaterialCalendarView.class);
        historyActivity.mHistoryRc = Utils.castView(Utils.findRequiredView(view, 2131362793, "field 'mHistoryRc'"), 2131362793, "field 'mHistoryRc'", RecyclerView.class);
        historyActivity.mProgressHistory = Utils.castView(Utils.findRequiredView(view, 2131362760, "field 'mProgressHistory'"), 2131362760, "field 'mProgressHistory'", ProgressBar.class);
        historyActivity.mNoWorkoutText = Utils.castView(Utils.findRequiredView(view, 2131363151, "field 'mNoWorkoutText'"), 2131363151, "field 'mNoWorkoutText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
