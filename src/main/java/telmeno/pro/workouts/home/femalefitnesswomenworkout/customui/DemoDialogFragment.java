/*
 * newInstance stores only the action id of the action at index in day. onCreateView uses that id
 * to look the exercise up from ContentLoader and loads its picture from the app's assets with
 * Glide. onAttach picks up the host activity when it implements DemoDialogListener, and onDismiss
 * calls it whichever way the dialog closes.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.customui;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import app.db.queries.ContentLoader;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

/**
 * Shows how the current exercise is done: its picture, name and description. The workout's
 * countdown waits while it is open; closing it tells the host to go on.
 */
public class DemoDialogFragment extends DialogFragment {
    public DemoDialogListener listener;

    public interface DemoDialogListener {
        /** The demo closed: the paused countdown goes on. */
        void resumeTimer();
    }

    public static DemoDialogFragment newInstance(PlanObject day, int index) {
        DemoDialogFragment fragment = new DemoDialogFragment();
        Bundle arguments = new Bundle();
        // index must be a valid position in day.mActionList. Only the id goes into the arguments,
        // so a recreated fragment can rebuild everything from them.
        arguments.putInt("action_id", day.mActionList.get(index).actionId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a DemoDialogListener leaves listener null, and closing the dialog
        // then resumes nothing.
        if (context instanceof DemoDialogListener) {
            listener = (DemoDialogListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExerciseObject exercise = (ExerciseObject) ContentLoader.create(requireContext(), null).getExercises().get(requireArguments().getInt("action_id"));
        View view = inflater.inflate(R.layout.dialog_demo, container, false);
        ((TextView) view.findViewById(R.id.demo_name)).setText(exercise.name);
        ((TextView) view.findViewById(R.id.demo_description)).setText(exercise.descriptions);
        Glide.with(this).load(Uri.parse("file:///android_asset/exercises/" + exercise.video + ".jpg"))
                .into((ImageView) view.findViewById(R.id.demo_image));
        // dismiss() leads to onDismiss below, so the close button also resumes the timer.
        view.findViewById(R.id.demo_close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss also runs after back or an outside tap cancels the dialog, so every way of
        // closing restarts the countdown.
        if (listener != null) {
            listener.resumeTimer();
        }
    }
}
