/*
 * onCreateDialog works on a clone of the ACTION argument, so plus and minus change only the
 * dialog's own object until save. The fragment itself listens to both buttons as a
 * View.OnClickListener and to the positive button as a DialogInterface.OnClickListener. The host
 * activity must implement EditWorkoutListener; otherwise the cast on save throws a
 * ClassCastException.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.customui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

/**
 * Edits the count or seconds of one action, given as "ACTION". Minus stops at 1. Save hands a
 * changed copy to the host activity's updateExercise; cancel leaves the action as it was.
 */
public class DialogEditWorkout extends DialogFragment implements View.OnClickListener, DialogInterface.OnClickListener {
    public PlanObject.ActionObject action;
    public TextView mTime;

    /**
     * The screen that owns the action being edited.
     */
    public interface EditWorkoutListener {
        void updateExercise(PlanObject.ActionObject updated);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The caller must supply ACTION: with no arguments requireArguments throws, and with a
        // missing key clone() is called on null.
        action = ((PlanObject.ActionObject) requireArguments().getParcelable("ACTION")).clone();
        // The view is inflated with a null root because the AlertDialog supplies its container
        // through setView.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_edit_workout, null);
        mTime = view.findViewById(R.id.txt_time);
        mTime.setText(String.valueOf(action.time));
        view.findViewById(R.id.btn_minus).setOnClickListener(this);
        view.findViewById(R.id.btn_plus).setOnClickListener(this);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.txt_edit)
                .setView(view)
                .setPositiveButton(R.string.txt_save, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(View view) {
        // Any view other than btn_minus counts as plus; only the two buttons get this listener.
        // With time 2, one minus gives 1 and a second minus leaves it at 1.
        if (view.getId() == R.id.btn_minus) {
            if (action.time > 1) {
                action.time--;
            }
        } else {
            action.time++;
        }
        mTime.setText(String.valueOf(action.time));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((EditWorkoutListener) requireActivity()).updateExercise(action);
    }
}
