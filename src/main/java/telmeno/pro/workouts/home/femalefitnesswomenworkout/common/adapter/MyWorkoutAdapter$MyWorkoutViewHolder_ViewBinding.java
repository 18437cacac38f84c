/*
 * Connects a MyWorkoutViewHolder to its inflated row. The constructor looks up the name text, the
 * progress-count text and the progress bar by id and writes them into the holder's fields. It then
 * finds the edit icon, the delete icon and the row container, keeps each in a final field and
 * gives it a click listener built around the holder. The holder's onClick tells these three views
 * apart by their ids.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

// Binding class found by ButterKnife through the holder's class name
public class MyWorkoutAdapter$MyWorkoutViewHolder_ViewBinding implements Unbinder {

    public final View editView;

    public final View deleteView;

    public final View planView;

    public MyWorkoutAdapter$MyWorkoutViewHolder_ViewBinding(MyWorkoutAdapter.MyWorkoutViewHolder myWorkoutViewHolder, View view) {
        // Each lookup's description string names the holder member it serves and appears in the
        // error raised when the id is not in the row.
        myWorkoutViewHolder.mWorkoutName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mWorkoutName'", TextView.class);
        myWorkoutViewHolder.mProgressCount = Utils.castView(Utils.findRequiredView(view, R.id.tv_progress, "field 'mProgressCount'"), R.id.tv_progress, "field 'mProgressCount'", TextView.class);
        myWorkoutViewHolder.mProgress = Utils.castView(Utils.findRequiredView(view, R.id.progress_workout, "field 'mProgress'"), R.id.progress_workout, "field 'mProgress'", ProgressBar.class);
        View editView = Utils.findRequiredView(view, R.id.img_edit, "method 'onClick'");
        this.editView = editView;
        editView.setOnClickListener(new MyWorkoutViewHolderEditClickListener(myWorkoutViewHolder));
        View deleteView = Utils.findRequiredView(view, R.id.img_delete, "method 'onClick'");
        this.deleteView = deleteView;
        deleteView.setOnClickListener(new MyWorkoutViewHolderDeleteClickListener(myWorkoutViewHolder));
        View planView = Utils.findRequiredView(view, R.id.row_container, "method 'onClick'");
        this.planView = planView;
        planView.setOnClickListener(new MyWorkoutViewHolderOpenClickListener(myWorkoutViewHolder));
    }

    // The holder lives as long as its row, so its views and listeners are kept.
    @Override
    public void unbind() {
    }
}
