/*
 * Lists ExerciseObject entries for picking exercises. Each row shows a rounded thumbnail from the
 * app's assets, a name, a type and a checkbox, plus a premium badge for premium exercises while
 * ActivityHelper reports them locked. Selection is shared state: checkedStates holds each checkbox
 * by actionId, while the listener activity's selectedActions list and action-bar title count the
 * picks. A row tap flips the checkbox and updates both, a tap on the detail icon opens
 * ExerciseDetailActivity, and a tap on a locked premium exercise only shows a toast and logs an
 * event. The owner must set exercises, checkedStates and activity before use.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.SelectExerciseActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.ExerciseDetailActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;

import java.util.ArrayList;

import app.db.queries.ActivityHelper;

public final class SelectAdapter extends RecyclerView.Adapter {

    /**
     * Used without a null check for resources, image loading and the premium toast, so it must be
     * set before the first bind.
     */
    public SelectExerciseActivity activity;

    /**
     * Indexed by actionId, not by position, so its length must exceed the largest actionId in
     * exercises.
     */
    public boolean[] checkedStates;

    public ArrayList exercises;

    /**
     * Receives selection changes and the premium log event; when it is null, a row tap still flips
     * the checkbox and checkedStates but updates no list or title.
     */
    public SelectExerciseActivity listener;

    @Override
    public final int getItemCount() {
        return this.exercises.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectViewHolder selectViewHolder = (SelectViewHolder) viewHolder;
        ExerciseObject exerciseObject = (ExerciseObject) this.exercises.get(position);
        selectViewHolder.mExerciseName.setText(exerciseObject.name);
        SelectExerciseActivity selectExerciseActivity = this.activity;
        selectExerciseActivity.getResources().getIdentifier(exerciseObject.video + "", "raw", selectExerciseActivity.getPackageName());
        // Rounded-corner image options for the exercise preview
        RequestOptions options = new RequestOptions();
        options.centerCrop().transform(new RoundedCorners(30));
        // The thumbnail path is built from the video field: a video of 12 loads exercises/12.jpg
        // from the assets folder.
        Glide.with(selectExerciseActivity).load(Uri.parse("file:///android_asset/exercises/" + exerciseObject.video + ".jpg")).apply(options).into(selectViewHolder.mDemoExercise);
        selectViewHolder.mCbExercise.setVisibility(View.VISIBLE);
        selectViewHolder.mType.setText(exerciseObject.type);
        // Reading by actionId lets a recycled holder show the stored state of the exercise it now
        // displays, rather than the last state it showed.
        selectViewHolder.mCbExercise.setChecked(this.checkedStates[exerciseObject.actionId]);
        if (exerciseObject.premium == 1 && ActivityHelper.isPremiumLocked()) {
            selectViewHolder.lnPremium.setVisibility(View.VISIBLE);
        } else {
            selectViewHolder.lnPremium.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_exercise, viewGroup, false);
        return new SelectViewHolder(view);
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_exercise)
        CheckBox mCbExercise;

        @BindView(R.id.img_exercise)
        ImageView mDemoExercise;

        @BindView(R.id.tv_name)
        TextView mExerciseName;

        @BindView(R.id.tv_type)
        TextView mType;

        @BindView(R.id.ln_premium)
        View lnPremium;

        public SelectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The type label is made visible once per holder here; binding then only changes its
            // text.
            mType.setVisibility(View.VISIBLE);
        }

        @OnClick
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // NO_POSITION means the holder has no position, and the list lookup would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Every click first resolves the exercise, because the premium check below applies to
            // both clickable views.
            ExerciseObject exerciseObject = (ExerciseObject) SelectAdapter.this.exercises.get(adapterPosition);
            // Locked premium exercises only show a hint
            if (exerciseObject.premium == 1 && ActivityHelper.isPremiumLocked()) {
                Toast.makeText(SelectAdapter.this.activity, R.string.premium_exercise_msg, Toast.LENGTH_SHORT).show();
                SelectExerciseActivity premiumListener = SelectAdapter.this.listener;
                if (premiumListener != null) {
                    ActivityHelper.logEvent(premiumListener, "on_premium_exercise_tap");
                }
                return;
            }

            int id = view.getId();
            if (id != R.id.row_container) {
                if (id == R.id.img_detail) {
                    SelectExerciseActivity selectExerciseActivity = SelectAdapter.this.listener;
                    if (selectExerciseActivity != null) {
                        int actionID = exerciseObject.actionId;
                        Intent intent = new Intent(selectExerciseActivity, ExerciseDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen takes the activity's exercises entry at index
                        // actionId, so that list must be ordered so that each index equals its
                        // actionId.
                        bundle.putParcelable("ExerciseObject", (Parcelable) selectExerciseActivity.exercises.get(actionID));
                        intent.putExtras(bundle);
                        selectExerciseActivity.startActivity(intent);
                    }
                }
            } else {
                // The checkbox still shows the state from before this tap, so unchecked means the
                // tap is selecting.
                if (!this.mCbExercise.isChecked()) {
                    SelectExerciseActivity selectExerciseActivity = SelectAdapter.this.listener;
                    if (selectExerciseActivity != null) {
                        int actionID = exerciseObject.actionId;
                        selectExerciseActivity.selectedActions.add(actionID);
                        if (selectExerciseActivity.actionBar != null) {
                            StringBuilder sb = new StringBuilder();
                            // The title is the count, a space and the exercises_selected string,
                            // so three picks give '3 ' followed by that text.
                            sb.append(selectExerciseActivity.selectedActions.size());
                            sb.append(" ");
                            sb.append(selectExerciseActivity.getString(R.string.exercises_selected));
                            selectExerciseActivity.actionBar.setTitle(sb.toString());
                        }
                    }
                } else {
                    SelectExerciseActivity selectExerciseActivity = SelectAdapter.this.listener;
                    if (selectExerciseActivity != null) {
                        int actionID = exerciseObject.actionId;
                        // Removes the first entry equal to the actionId by its index; an id not in
                        // the list leaves the list unchanged but still refreshes the title.
                        int index = selectExerciseActivity.selectedActions.indexOf(actionID);
                        if (index >= 0) {
                            selectExerciseActivity.selectedActions.remove(index);
                        }
                        if (selectExerciseActivity.actionBar != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(selectExerciseActivity.selectedActions.size());
                            sb.append(" ");
                            sb.append(selectExerciseActivity.getString(R.string.exercises_selected));
                            selectExerciseActivity.actionBar.setTitle(sb.toString());
                        }
                    }
                }
                boolean checked = false;
                if (!this.mCbExercise.isChecked()) {
                    checked = true;
                }
                this.mCbExercise.setChecked(checked);
                // Writing the new state back, keyed by actionId, keeps it when the row is rebound
                // later.
                SelectAdapter.this.checkedStates[exerciseObject.actionId] = this.mCbExercise.isChecked();
            }
        }
    }
}
