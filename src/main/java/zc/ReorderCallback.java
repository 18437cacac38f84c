/*
 * Tells ItemTouchHelper how the preview list may move: up and down only, with drags started from
 * code rather than by a long press, and swiping off. Each step of a drag goes to the adapter's
 * onItemMove. Rows that implement ItemTouchViewHolder hear when a drag picks them up and when it
 * ends.
 */
package zc;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter.DemoAdapter;

import touch.ItemTouchViewHolder;

/**
 * Lets the preview's rows be dragged up and down. A drag starts from a row's handle (the adapter's
 * DragTouchListener), not from a long press, and rows are not swiped away.
 */
public final class ReorderCallback extends ItemTouchHelper.Callback {
    public final DemoAdapter adapter;

    public ReorderCallback(DemoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag directions come first and swipe directions second; the 0 allows no swipe direction
        // at all.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the adapter moved the row, so the drag goes on from
        // the row's new place.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Left empty: with no swipe directions, ItemTouchHelper does not call it.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state comes when a drag ends, so only the start of a drag notifies the row
        // here. A row that does not implement ItemTouchViewHolder is passed over.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The base call resets how the row is drawn before the row restores its own look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }
}
