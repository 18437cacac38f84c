/*
 * Lists CategoryObject workouts as rows with a name, a progress bar and a days-left text, and
 * turns taps on a row into dialogs or screen launches. The owner fills items and sets activity.
 * onCreateViewHolder stores the context and an AppPreferences, which onBindViewHolder then reads
 * for each item's stored progress. Taps reach the holder's onClick through the listeners its
 * binding class sets. The delete icon asks for confirmation, the edit icon opens
 * CustomMyWorkoutActivity, and the row opens a week, rest or preview screen chosen by the plan's
 * day count.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import listener.DeleteWorkoutListener;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PreviewActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.RestTimeActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.WeekActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.CustomMyWorkoutActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.MyWorkoutActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

import java.util.ArrayList;

import app.db.queries.AppPreferences;

public final class MyWorkoutAdapter extends RecyclerView.Adapter {

    /**
     * Set in onCreateViewHolder, which RecyclerView calls before the first bind, so
     * onBindViewHolder can use it for string lookups.
     */
    public Context context;

    /**
     * Must be set by the owner; while it is null every click branch does nothing.
     */
    public MyWorkoutActivity activity;

    /**
     * Raw list of CategoryObject entries; positions in it are the adapter positions used by
     * binding and clicks.
     */
    public final ArrayList items = new ArrayList();

    public AppPreferences preferences;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyWorkoutViewHolder myWorkoutViewHolder = (MyWorkoutViewHolder) viewHolder;
        CategoryObject categoryObject = (CategoryObject) this.items.get(position);
        // The stored progress for this id is both the bar's value and the amount subtracted for
        // the days-left text.
        int planProgress = this.preferences.getPlanProgress(categoryObject.id);
        myWorkoutViewHolder.mWorkoutName.setText(categoryObject.name);
        myWorkoutViewHolder.mProgress.setMax(categoryObject.total);
        myWorkoutViewHolder.mProgress.setProgress(planProgress);
        // Days left are total minus progress, with no clamping: a total of 30 and a progress of 12
        // give the days_left string followed by ': 18'.
        myWorkoutViewHolder.mProgressCount.setText(this.context.getString(R.string.days_left) + ": " + (categoryObject.total - planProgress));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        this.context = context;
        // A new AppPreferences is made for every holder created and replaces the previous one in
        // the field.
        this.preferences = new AppPreferences(context);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_workout, null, false);
        return new MyWorkoutViewHolder(view);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyWorkoutViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress_workout)
        ProgressBar mProgress;
        @BindView(R.id.tv_progress)
        TextView mProgressCount;
        @BindView(R.id.tv_name)
        TextView mWorkoutName;

        /**
         * ButterKnife.bind finds MyWorkoutAdapter$MyWorkoutViewHolder_ViewBinding, which fills the
         * three fields and sets the click listeners.
         */
        public MyWorkoutViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick
        public void onClick(View view) {
            // NO_POSITION means the holder has no adapter position, for example while its item is
            // being removed; indexing items with it would throw.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                CategoryObject categoryObject = (CategoryObject) MyWorkoutAdapter.this.items.get(getAdapterPosition());
                int id = view.getId();
                // Branches on the clicked view: deleteView, editView or planView as wired in the
                // binding class.
                if (id != R.id.img_delete) {
                    if (id == R.id.img_edit) {
                        MyWorkoutActivity myWorkoutActivity = MyWorkoutAdapter.this.activity;
                        if (myWorkoutActivity != null) {
                            // The activity's openingScreen flag is raised before the editor is
                            // launched.
                            myWorkoutActivity.openingScreen = true;
                            Intent intent = new Intent(myWorkoutActivity, CustomMyWorkoutActivity.class);
                            Bundle bundle = new Bundle();
                            // The category id goes under CUSTOM_ID, so the editor gets only the
                            // id, not the object.
                            bundle.putInt("CUSTOM_ID", categoryObject.id);
                            intent.putExtras(bundle);
                            myWorkoutActivity.startActivity(intent);
                        }
                    } else if (id == R.id.row_container) {
                        openPlan(categoryObject);
                    }
                } else {
                    MyWorkoutActivity deleteActivity = MyWorkoutAdapter.this.activity;
                    if (deleteActivity != null) {
                        int workoutId = categoryObject.id;
                        // Confirmation dialog: cancel does nothing, ok deletes the workout
                        AlertDialog.Builder builder = new AlertDialog.Builder(deleteActivity);
                        builder.setMessage(deleteActivity.getString(R.string.delete_workout_msg));
                        builder.setNegativeButton(deleteActivity.getString(android.R.string.cancel), null);
                        // Only the ok button acts, passing the activity and this workout's id to
                        // DeleteWorkoutListener; the null cancel listener lets the dialog just
                        // close.
                        builder.setPositiveButton(deleteActivity.getString(android.R.string.ok), new DeleteWorkoutListener(deleteActivity, workoutId));
                        builder.show();
                    }
                }
            }
        }

        /**
         * Picks the screen from categoryObject.total and puts the whole object under PLAN for each
         * screen it opens. A total of 7 opens WeekActivity. A total of 1 opens RestTimeActivity or
         * PreviewActivity, depending on whether the day has exercises. A total of 0 or less starts
         * nothing.
         */
        private void openPlan(CategoryObject categoryObject) {
            MyWorkoutActivity myWorkoutActivity = MyWorkoutAdapter.this.activity;
            if (myWorkoutActivity != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("PLAN", categoryObject);
                // The week path leaves openingScreen unchanged, unlike the two single-day paths
                // below.
                if (categoryObject.total > 1) {
                    Intent intent = new Intent(myWorkoutActivity, WeekActivity.class);
                    intent.putExtras(bundle);
                    myWorkoutActivity.startActivity(intent);
                    return;
                }
                if (categoryObject.total == 1) {
                    // Needs at least one plan for categoryObject.plan; an empty list makes get(0)
                    // throw.
                    PlanObject planObject = (PlanObject) myWorkoutActivity.planRepository.getPlans(categoryObject.plan).get(0);
                    // A single-day plan without exercises is a rest day
                    if (planObject.mActionList.size() == 0) {
                        myWorkoutActivity.openingScreen = true;
                        Intent intent = new Intent(myWorkoutActivity, RestTimeActivity.class);
                        bundle.putInt("DAY_NUMBER", 0);
                        intent.putExtras(bundle);
                        myWorkoutActivity.startActivity(intent);
                        return;
                    }
                    myWorkoutActivity.openingScreen = true;
                    Intent intent = new Intent(myWorkoutActivity, PreviewActivity.class);
                    // Like the rest screen, the preview gets the plan's only day, DAY_NUMBER 0.
                    bundle.putInt("DAY_NUMBER", 0);
                    intent.putExtras(bundle);
                    myWorkoutActivity.startActivity(intent);
                }
            }
        }
    }
}
