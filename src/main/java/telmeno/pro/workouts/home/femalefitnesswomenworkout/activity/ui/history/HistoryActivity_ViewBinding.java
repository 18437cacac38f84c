/*
 * Binds the four views HistoryActivity uses from the given root view by id, in the ButterKnife
 * style, when the binding object is built.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    public HistoryActivity_ViewBinding(HistoryActivity historyActivity, View view) {
        // A missing view, or one of another type, throws IllegalStateException naming the field
        // from the quoted description.
        historyActivity.calendarView = Utils.findRequiredViewAsType(view, R.id.history_calendar, "field 'calendarView'", MaterialCalendarView.class);
        // Looks the view up and casts it in two steps, which ends with the same checks as the line
        // above.
        historyActivity.mHistoryRc = Utils.castView(Utils.findRequiredView(view, R.id.history_list, "field 'mHistoryRc'"), R.id.history_list, "field 'mHistoryRc'", RecyclerView.class);
        historyActivity.mProgressHistory = Utils.castView(Utils.findRequiredView(view, R.id.history_progress, "field 'mProgressHistory'"), R.id.history_progress, "field 'mProgressHistory'", ProgressBar.class);
        historyActivity.mNoWorkoutText = Utils.castView(Utils.findRequiredView(view, R.id.history_no_workout, "field 'mNoWorkoutText'"), R.id.history_no_workout, "field 'mNoWorkoutText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
