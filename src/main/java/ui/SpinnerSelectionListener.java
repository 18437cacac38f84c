/*
 * Mirrors the spinner's selected position into SetGoalActivity.selectedPosition.
 */
package ui;

import android.view.View;
import android.widget.AdapterView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.SetGoalActivity;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SetGoalActivity activity;

    public SpinnerSelectionListener(SetGoalActivity setGoalActivity) {
        this.activity = setGoalActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.selectedPosition = position;
    }

    /**
     * Left empty, so selectedPosition keeps its last value when the selection is cleared.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
