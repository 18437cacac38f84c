/*
 * Wires one list_item_demo row into a DemoViewHolder: ButterKnife.bind finds this class by its
 * name, and the constructor looks up each view by id, casts it and stores it in the holder's
 * fields. The delete, detail and action button views also get debounced click listeners that all
 * lead to the holder's onClick, which tells them apart by view id.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public class DemoAdapter$DemoViewHolder_ViewBinding implements Unbinder {
    public final View actionView;
    public final View deleteView;
    public final View detailView;

    public DemoAdapter$DemoViewHolder_ViewBinding(DemoAdapter.DemoViewHolder holder, View view) {
        // findRequiredView throws when an id is missing from the layout, so every id below must
        // exist in list_item_demo; the quoted strings only name the field in that error.
        holder.mDemoExercise = Utils.findRequiredViewAsType(view, R.id.demo_exercise, "field 'mDemoExercise'", ImageView.class);
        holder.mDragHandle = Utils.castView(Utils.findRequiredView(view, R.id.drag_handle, "field 'mDragHandle'"), R.id.drag_handle, "field 'mDragHandle'", ImageView.class);
        View clickView = Utils.findRequiredView(view, R.id.action_delete, "field 'mDelete' and method 'onClick'");
        holder.mDelete = Utils.castView(clickView, R.id.action_delete, "field 'mDelete'", ImageView.class);
        this.deleteView = clickView;
        this.deleteView.setOnClickListener(new DemoAdapter$DemoViewHolder_ViewBinding$DeleteClickListener(holder));
        clickView = Utils.findRequiredView(view, R.id.action_detale, "field 'mDetail' and method 'onClick'");
        holder.mDetail = Utils.castView(clickView, R.id.action_detale, "field 'mDetail'", ImageView.class);
        this.detailView = clickView;
        this.detailView.setOnClickListener(new DemoAdapter$DemoViewHolder_ViewBinding$DetailClickListener(holder));
        holder.mExerciseName = Utils.castView(Utils.findRequiredView(view, R.id.exercise_name, "field 'mExerciseName'"), R.id.exercise_name, "field 'mExerciseName'", TextView.class);
        holder.mReps = Utils.castView(Utils.findRequiredView(view, R.id.reps_number, "field 'mReps'"), R.id.reps_number, "field 'mReps'", TextView.class);
        // action_button has no holder field; only its view and listener are kept.
        clickView = Utils.findRequiredView(view, R.id.action_button, "method 'onClick'");
        this.actionView = clickView;
        clickView.setOnClickListener(new DemoAdapter$DemoViewHolder_ViewBinding$ActionClickListener(holder));
    }

    @Override
    public void unbind() {
    }



}
