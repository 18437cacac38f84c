/*
 * Attaches the preview's ItemTouchHelper to its RecyclerView, or detaches it, as the reorder box
 * is checked or cleared.
 */
package oc;

import android.widget.CompoundButton;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PreviewActivity;

/**
 * The preview's reorder check box: checked, the rows' drag handles move them; unchecked, the drag
 * helper is taken off the list and the order stays as it is.
 */
public final class ReorderToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PreviewActivity activity;

    public ReorderToggleListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passing null detaches the helper from its current list; attaching it again to the list
        // it already has does nothing.
        activity.touchHelper.attachToRecyclerView(isChecked ? activity.mDemoRc : null);
    }
}
