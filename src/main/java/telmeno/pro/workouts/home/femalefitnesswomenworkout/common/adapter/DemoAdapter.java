/*
 * Shows the actions of the current plan day as rows of exercise name, formatted amount and a
 * rounded asset image, and lets the user reorder, delete, edit or inspect them. Each row maps its
 * position to plan.getAction(position) and then to the exercise stored under that action's
 * actionId. editMode decides whether the drag handle and delete button show and whether tapping
 * the row opens the editor dialog, so callers change it and then call refresh. Moves and deletes
 * edit plans.get(planIndex).mActionList in place before notifying RecyclerView, keeping the list
 * and the rows in step.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import text.ValueFormatter;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.ExerciseDetailActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PreviewActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.DialogEditWorkout;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

import data.PlanManager;

import touch.ItemTouchViewHolder;

import app.db.queries.AppPreferences;

public final class DemoAdapter extends RecyclerView.Adapter {
    /**
     * Holds the plan days, the current day index and the exercise table; this adapter reads and
     * mutates it directly.
     */
    public final PlanManager plan;
    public final PreviewActivity activity;
    public final PreviewActivity context;
    /**
     * Set by callers; rows read it at bind time, so a change shows only after refresh.
     */
    public boolean editMode;
    /**
     * Gates both the editor dialog and the detail screen; when null, those two row taps do
     * nothing.
     */
    public final PreviewActivity editorHost;

    public DemoAdapter(PreviewActivity context, PreviewActivity activity, PreviewActivity editorHost, PlanManager plan) {
        super();
        this.plan = plan;
        this.activity = activity;
        this.context = context;
        AppPreferences.getInstance(context);
        this.editMode = false;
        this.editorHost = editorHost;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_demo, null);
        return new DemoViewHolder(v);
    }


    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        DemoViewHolder holder = (DemoViewHolder) viewHolder;
        // Position indexes the day's actions; the action's actionId then keys the exercises table
        // to get name, unit and image.
        PlanObject.ActionObject action = this.plan.getAction(position);
        int actionId = action.actionId;
        ExerciseObject exercise = (ExerciseObject) this.plan.exercises.get(actionId);

        holder.mExerciseName.setText(exercise.name);

        // The amount is action.time as text, for example 12, passed to ValueFormatter.format with
        // the exercise's unit.
        String repsText = ValueFormatter.format(new StringBuilder("").append(action.time), exercise.unit, "");
        holder.mReps.setText(repsText);

        RequestOptions options = new RequestOptions();
        // Crop to fill the view first, then round the corners with a 30-pixel radius.
        options.centerCrop().transform(new RoundedCorners(30));
        // Images come from the APK's assets: an exercise.video of plank loads exercises/plank.jpg.
        Glide.with(context)
                .load(Uri.parse("file:///android_asset/exercises/" + exercise.video + ".jpg"))
                .apply(options)
                .into(holder.mDemoExercise);

        // A new touch listener is set on every bind because holders are recycled across positions.
        holder.mDragHandle.setOnTouchListener(new DragTouchListener(this, holder));
        // Both branches set visibility explicitly so a recycled row never keeps the other mode's
        // state.
        if (editMode) {
            holder.mDragHandle.setVisibility(View.VISIBLE);
            holder.mDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mDragHandle.setVisibility(View.GONE);
            holder.mDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return plan.getActionCount();
    }

    /**
     * Binds every row again, after editMode changes or the days are replaced.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void notifyExerciseChanged(int position) {
        // Rebinds only the row at position, after its action was changed in the plan.
        notifyItemChanged(position);
    }

    public final void notifyExercisesAdded(int start, int count) {
        // Callers must already have inserted the actions; start 4 with count 2 tells RecyclerView
        // that rows 4 and 5 are new.
        notifyItemRangeInserted(start, count);
    }

    /**
     * Moves the action dragged from one row to another in the day in view.
     */
    public final void onItemMove(int from, int to) {
        ArrayList<PlanObject.ActionObject> actions = ((PlanObject) plan.plans.get(plan.planIndex)).mActionList;
        // Remove then insert shifts the items in between: [A,B,C,D] moved from 0 to 2 becomes
        // [B,C,D], then [B,C,A,D].
        actions.add(to, actions.remove(from));
        notifyItemMoved(from, to);
    }

    /**
     * The screen that lists the actions; it shows the day's totals.
     */
    public interface ExerciseClickListener {
        void updateSummary();
    }

    public class DemoViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        @BindView(R.id.demo_exercise)
        ImageView mDemoExercise;
        @BindView(R.id.drag_handle)
        ImageView mDragHandle;
        @BindView(R.id.action_detale)
        ImageView mDetail;
        @BindView(R.id.action_delete)
        ImageView mDelete;
        @BindView(R.id.exercise_name)
        TextView mExerciseName;
        @BindView(R.id.reps_number)
        TextView mReps;

        public DemoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onClick(View v) {
            // NO_POSITION means the row is being removed or not yet laid out, so there is no
            // action to act on.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            switch (v.getId()) {
                case R.id.action_button:
                    // Editing only happens in edit mode. The host's exerciseIndex records which row
                    // the dialog applies to.
                    if (DemoAdapter.this.editMode && DemoAdapter.this.editorHost != null) {
                        PreviewActivity host = DemoAdapter.this.editorHost;
                        int position = getAdapterPosition();
                        PlanObject.ActionObject editAction = DemoAdapter.this.plan.getAction(getAdapterPosition());
                        host.exerciseIndex = position;
                        DialogEditWorkout dialog = new DialogEditWorkout();
                        Bundle args = new Bundle();
                        // The dialog reads the action from the ACTION argument; ACTION_EDITOR is
                        // the fragment tag.
                        args.putParcelable("ACTION", editAction);
                        dialog.setArguments(args);
                        dialog.show(host.getSupportFragmentManager(), "ACTION_EDITOR");
                    }
                    break;
                // Opens the detail screen for this row's exercise, passed as a Parcelable under
                // the key ExerciseObject.
                case R.id.action_detale:
                    PlanObject.ActionObject action = DemoAdapter.this.plan.getAction(getAdapterPosition());
                    ExerciseObject exercise = (ExerciseObject) DemoAdapter.this.plan.exercises.get(action.actionId);
                    if (DemoAdapter.this.editorHost != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ExerciseObject", exercise);
                        Intent intent = new Intent(DemoAdapter.this.context, ExerciseDetailActivity.class);
                        intent.putExtras(bundle);
                        DemoAdapter.this.context.startActivity(intent);
                    }
                    break;
                case R.id.action_delete:
                    // A day must keep at least one action: with 3 actions the row is removed, with
                    // 1 the user gets a toast instead.
                    if (DemoAdapter.this.plan.getActionCount() > 1) {
                        ((PlanObject) DemoAdapter.this.plan.plans.get(DemoAdapter.this.plan.planIndex)).mActionList
                                .remove(getAdapterPosition());
                        DemoAdapter.this.notifyItemRemoved(getAdapterPosition());
                    } else {
                        Toast.makeText(DemoAdapter.this.context, R.string.action_action_delete_msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public final void onItemSelected() {
            // Gray marks the row being dragged until onItemClear resets it.
            this.itemView.setBackgroundColor(Color.GRAY);
        }


        @Override
        public final void onItemClear() {
            // Transparent clears the selection colour.
            this.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }


}
