/*
 * Drives an expandable, draggable list of workout plans, where each plan is a group row and each
 * of its actions is a child row. Counts, titles and ids come from planData, and child rows look up
 * their exercise in the activity's exercise list. Only actions can be dragged, and only from their
 * handle; a drop moves the action inside planData. One onClick handler serves every row button: it
 * decodes the tapped row's group and child position through expandableManager, then opens the
 * editor, the exercise picker or the detail screen, or deletes the action.
 */
package app.workout.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.OwnerCallback;

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import data.PlanManager;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.SelectExerciseActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.CustomMyWorkoutActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.ExerciseDetailActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.DialogEditWorkout;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

import java.util.ArrayList;

@SuppressLint("SetTextI18n")
public final class ActionListAdapter extends AbstractExpandableItemAdapter<ActionListAdapter.PlanViewHolder, ActionListAdapter.ActionViewHolder> implements ExpandableDraggableItemAdapter<ActionListAdapter.PlanViewHolder, ActionListAdapter.ActionViewHolder>, View.OnClickListener {
    /**
     * Source of every plan and action shown here; counts, binds, ids, moves and deletes all read
     * it, so it must be set before the list lays out.
     */
    public PlanManager planData;
    /**
     * Supplies the exercise list that child rows index by action.actionId when binding.
     */
    public CustomMyWorkoutActivity activity;
    /**
     * Its owner is cast to CustomMyWorkoutActivity in onClick. While it is null, taps on the
     * action row, the add button and the detail button do nothing, but delete still works.
     */
    public OwnerCallback ownerCallback;
    /**
     * While true, tapping an action row does not open the editor dialog.
     */
    public boolean isEditing;
    /**
     * Turns flat adapter positions into packed group and child positions in onClick, and receives
     * the delete notification.
     */
    public RecyclerViewExpandableItemManager expandableManager;
    public ArrayList planList;

    @Override
    public final long getGroupId(int groupPosition) {
        // Group ids are positions plus one, so plan 0 has id 1; the id follows the position, not
        // the plan.
        return groupPosition + 1;
    }

    @Override
    public final int getGroupCount() {
        return this.planData.plans.size();
    }

    // Whether the touch point lies on the drag handle of the item.
    @Override
    public final boolean onCheckChildCanStartDrag(ActionViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        View view = holder.containerView;
        // Translation is added by adding 0.5 and truncating, so the row's drawn position is used;
        // a translationX of 2.6 adds 3.
        int left = view.getLeft() + ((int) (view.getTranslationX() + 0.5f));
        int top = view.getTop() + ((int) (view.getTranslationY() + 0.5f));
        // The touch point is moved into the row container's coordinates before it is compared with
        // the handle's bounds.
        int localX = x - left;
        int localY = y - top;
        View handle = holder.dragHandle;
        int offsetX = (int) (handle.getTranslationX() + 0.5f);
        int offsetY = (int) (handle.getTranslationY() + 0.5f);
        // Edges count as inside. For example, with the row at 0 and the handle spanning 600 to
        // 660, a touch at x 630 starts a drag and a touch at 500 does not.
        return localX >= offsetX + handle.getLeft() && localX <= offsetX + handle.getRight() && localY >= offsetY + handle.getTop() && localY <= offsetY + handle.getBottom();
    }

    /**
     * Child row for one action. The title, subtitle and thumbnail are filled when binding, delete
     * and edit send clicks to onClick, and dragHandle is the only area where a drag can start.
     */
    public static final class ActionViewHolder extends BaseItemViewHolder {
        public final TextView title;
        public final TextView subtitle;

        public final ImageView thumbnail;
        public final ImageView deleteButton;
        public final ImageView editButton;
        public final View dragHandle;

        public ActionViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_name);
            subtitle = (TextView) view.findViewById(R.id.tv_exercise_count);
            thumbnail = (ImageView) view.findViewById(R.id.img_exercise);
            deleteButton = (ImageView) view.findViewById(R.id.img_delete);
            editButton = (ImageView) view.findViewById(R.id.img_detail);
            dragHandle = view.findViewById(R.id.drag_handle);
        }
    }

    /**
     * Group row for a plan, with its name and the add button that opens the exercise picker in
     * onClick.
     */
    public static final class PlanViewHolder extends BaseItemViewHolder {
        public final TextView title;
        public final ImageView addButton;

        public PlanViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_day_title);
            addButton = (ImageView) view.findViewById(R.id.img_add);

        }
    }

    @Override
    public final void onMoveChildItem(int fromGroupId, int fromChildId, int toGroupId, int toChildId) {
        PlanManager data = this.planData;
        // Throws NullPointerException here if planData is null.
        data.getClass();
        // Dropping on the same spot changes nothing. Otherwise the action is removed before it is
        // inserted, so inside one plan toChildId indexes the shortened list: [A, B, C] moved from
        // 0 to 2 becomes [B, C, A].
        if (fromGroupId != toGroupId || fromChildId != toChildId) {
            ArrayList plans = data.plans;
            PlanObject fromPlan = (PlanObject) plans.get(fromGroupId);
            PlanObject toPlan = (PlanObject) plans.get(toGroupId);
            PlanObject.ActionObject action = fromPlan.mActionList.remove(fromChildId);
            // An action that changes plan takes a new id from the target plan's
            // generateNewActionId; inside one plan it keeps its id, which getChildId reports.
            if (toGroupId != fromGroupId) {
                action.mId = toPlan.generateNewActionId();
            }
            toPlan.mActionList.add(toChildId, action);
        }
    }

    @Override
    public final int getChildCount(int groupPosition) {
        // groupPosition must be a valid plan index.
        return ((PlanObject) this.planData.plans.get(groupPosition)).mActionList.size();
    }

    @Override
    public final void onBindGroupViewHolder(PlanViewHolder holder, int groupPosition, int viewType) {
        holder.title.setText(((PlanObject) this.planData.plans.get(groupPosition)).name);
    }

    // Shows the exercise of the action: name, time with the exercise's unit, and its picture.
    @Override
    public final void onBindChildViewHolder(ActionViewHolder holder, int groupPosition, int childPosition, int viewType) {
        PlanObject.ActionObject action = this.planData.getAction(groupPosition, childPosition);
        // action.actionId is used as a position in the activity's exercise list, so it must be a
        // valid index there.
        ExerciseObject exercise = (ExerciseObject) this.activity.exercises.get(action.actionId);
        holder.title.setText(exercise.name);
        holder.subtitle.setText(action.time + exercise.unit);
        // The picture is loaded from the app's assets, at exercises/ followed by the exercise's
        // video name and .jpg.
        Glide.with(holder.thumbnail).load(Uri.parse("file:///android_asset/exercises/" + exercise.video + ".jpg")).into(holder.thumbnail);
    }

    // A tap on a plan row folds or unfolds its actions, unless it lands on the add button.
    @Override
    public final boolean onCheckCanExpandOrCollapseGroup(PlanViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        View add = holder.addButton;
        // Edges of the add button count as on it, so a tap there does not fold the plan.
        return !(x >= add.getLeft() && x <= add.getRight() && y >= add.getTop() && y <= add.getBottom());
    }

    // Only actions are dragged; plans keep their order.
    @Override
    public final boolean onCheckGroupCanStartDrag(PlanViewHolder holder, int groupPosition, int x, int y) {
        return false;
    }

    @Override
    public final ItemDraggableRange onGetGroupItemDraggableRange(PlanViewHolder holder, int groupPosition) {
        // Returns null, so groups get no draggable range.
        return null;
    }

    @Override
    public final ItemDraggableRange onGetChildItemDraggableRange(ActionViewHolder holder, int groupPosition, int childPosition) {
        // Returns null here as well, so action rows get no draggable range either.
        return null;
    }

    @Override
    public final void onMoveGroupItem(int fromGroupPosition, int toGroupPosition) {
    }

    @Override
    public final boolean onCheckGroupCanDrop(int draggingGroupPosition, int dropGroupPosition) {
        // Groups are never drop targets, which matches group drags never starting.
        return false;
    }

    @Override
    public final boolean onCheckChildCanDrop(int draggingGroupPosition, int draggingChildPosition, int dropGroupPosition, int dropChildPosition) {
        // Any action may be dropped at any position, including in another plan; onMoveChildItem
        // then gives it a new id.
        return true;
    }

    @Override
    public final void onGroupDragStarted(int groupPosition) {
    }

    @Override
    public final void onChildDragStarted(int groupPosition, int childPosition) {
    }

    @Override
    public final void onGroupDragFinished(int fromGroupPosition, int toGroupPosition, boolean result) {
    }

    @Override
    public final void onChildDragFinished(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition, boolean result) {
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onClick(View view) {
        // The clicked view may be a button inside a row, so the holder is found by walking up to
        // the RecyclerView and asking for the holder that contains the view.
        RecyclerView recyclerView = RecyclerViewAdapterUtils.getParentRecyclerView(view);
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
        int adapterPosition = holder.getAdapterPosition();
        // A row without a position, for example while it is being removed, ignores the click.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The RecyclerView's adapter can wrap this one, so the position is converted back into
        // this adapter's positions before it is decoded.
        int position = WrapperAdapterUtils.unwrapPosition(recyclerView.getAdapter(), this, adapterPosition);
        long packedPosition = expandableManager.getExpandablePosition(position);
        // Low 32 bits hold the group position, high 32 bits the child position.
        int groupPosition = (int) (0xffffffffL & packedPosition);
        // For example, a packed value of (2L << 32) | 1 gives group 1 and child 2.
        int childPosition = (int) (packedPosition >>> 32);
        int id = view.getId();
        switch (id) {
            // Outside editing mode, a tap on an action row saves its positions on the activity and
            // then shows the editor dialog, with the action as the ACTION Parcelable.
            case R.id.row_container:
                if (!this.isEditing) {
                    if (ownerCallback != null) {
                        CustomMyWorkoutActivity activity = (CustomMyWorkoutActivity) ownerCallback.owner;
                        PlanObject.ActionObject action = activity.planData.getAction(groupPosition, childPosition);
                        activity.editGroupPosition = groupPosition;
                        activity.editChildPosition = childPosition;
                        DialogEditWorkout dialog = new DialogEditWorkout();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ACTION", action);
                        dialog.setArguments(bundle);
                        dialog.show(activity.getSupportFragmentManager(), "ACTION_EDITOR");
                    }
                    break;
                } else {
                    return;
                }
            // The add button sits on a plan row, so only groupPosition is used. It is saved on the
            // activity, which then starts the exercise picker with its exerciseExtras and request
            // code 1212.
            case R.id.img_add: {
                if (ownerCallback != null) {
                    CustomMyWorkoutActivity activity = (CustomMyWorkoutActivity) ownerCallback.owner;
                    activity.addGroupPosition = groupPosition;
                    Intent intent = new Intent(activity, SelectExerciseActivity.class);
                    intent.putExtras(activity.exerciseExtras);
                    activity.startActivityForResult(intent, 1212);
                    break;
                } else {
                    return;
                }
            }
            // The action is removed from the plan data first and then from the manager's
            // positions, which also sends the removal event.
            case R.id.img_delete: {
                ((PlanObject) planData.plans.get(groupPosition)).mActionList.remove(childPosition);
                expandableManager.notifyChildItemRemoved(groupPosition, childPosition);
                break;
            }
            // Opens the detail screen with the exercise this action points to, passed as the
            // ExerciseObject Parcelable.
            case R.id.img_detail: {
                if (ownerCallback != null) {
                    int exerciseId = planData.getAction(groupPosition, childPosition).actionId;
                    CustomMyWorkoutActivity activity = (CustomMyWorkoutActivity) ownerCallback.owner;
                    Intent intent = new Intent(activity, ExerciseDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ExerciseObject", (Parcelable) activity.exercises.get(exerciseId));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;
                } else {
                    return;
                }
            }
            default:
                break;
        }
    }

    @Override
    public final ActionViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_custom_exercise, viewGroup, false);
        ActionViewHolder holder = new ActionViewHolder(view);
        // Edit, delete and the row container all share this adapter as their listener, and onClick
        // tells them apart by view id.
        holder.editButton.setOnClickListener(this);
        holder.deleteButton.setOnClickListener(this);
        holder.containerView.setOnClickListener(this);
        return holder;
    }

    @Override
    public final PlanViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_custom_day, viewGroup, false);
        PlanViewHolder holder = new PlanViewHolder(view);
        // Only the add button gets a listener; other taps on a plan row are left to the fold check
        // in onCheckCanExpandOrCollapseGroup.
        holder.addButton.setOnClickListener(this);
        return holder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder viewHolder) {
        // Returning false tells RecyclerView not to keep a holder that failed to recycle.
        return false;
    }


    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
    }


    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids come from the action's own mId, so an action keeps its id when it moves inside
        // a plan and gets a new one when it moves to another plan.
        return this.planData.getAction(groupPosition, childPosition).mId;
    }

    /**
     * Shared base for both row types. It finds the row container, which the drag check and the row
     * click use, and stores the expand flags that the expandable manager sets and reads.
     */
    public static abstract class BaseItemViewHolder extends AbstractDraggableItemViewHolder implements ExpandableItemViewHolder {
        public final View containerView;
        public final ExpandableItemState expandedState = new ExpandableItemState();

        public BaseItemViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.row_container);
        }

        @Override
        public final void setExpandStateFlags(int expandedState) {
            this.expandedState.setFlags(expandedState);
        }

        @Override
        public final int getExpandStateFlags() {
            return expandedState.getFlags();
        }

        @Override
        public final ExpandableItemState getExpandState() {
            return expandedState;
        }
    }
}
