/*
 * Holds a DemoAdapter and one of its view holders. Through adapter.editorHost it reaches the
 * reorder checkbox mCbX2 and the touchHelper that moves the row.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touching a row's drag handle starts dragging that row through the host's ItemTouchHelper, while
 * the host's reorder box is checked (unchecked, the helper is off the list).
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final DemoAdapter adapter;
    public final DemoAdapter.DemoViewHolder holder;

    public DragTouchListener(DemoAdapter adapter, DemoAdapter.DemoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the first finger going down starts a drag; once startDrag is called,
        // ItemTouchHelper follows the moves itself.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter.editorHost.mCbX2.isChecked()) {
            adapter.editorHost.touchHelper.startDrag(holder);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
