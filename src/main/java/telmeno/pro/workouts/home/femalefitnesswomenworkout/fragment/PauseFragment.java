/*
 * newInstance keeps only the step's action id and the label text in the arguments. onCreateView
 * looks the exercise up from ContentLoader by that id and shows its name above the label. onAttach
 * picks up the host activity when it implements PauseListener, and the resume button calls it.
 * ReadyFragment shows its pause button only for hosts of this type.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.db.queries.ContentLoader;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

/**
 * The older player's pause screen: the step the workout stopped at and a button to resume it.
 */
public class PauseFragment extends Fragment {
    public PauseListener listener;

    public interface PauseListener {
        /** Goes back to the exercise or rest that was paused. */
        void resumeExercise();

        /** Starts or stops the background music as the settings say. */
        void playMusic();
    }

    public static PauseFragment newInstance(PlanObject.ActionObject step, String nextText) {
        PauseFragment fragment = new PauseFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("action_id", step.actionId);
        // nextText is shown exactly as given in pause_label.
        arguments.putString("label", nextText);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PauseListener; otherwise listener stays null and a resume tap
        // throws a NullPointerException.
        if (context instanceof PauseListener) {
            listener = (PauseListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pause, container, false);
        // Looked up again every time the view is built, so a recreated fragment needs nothing but
        // its arguments.
        ExerciseObject exercise = (ExerciseObject) ContentLoader.create(requireContext(), null).getExercises().get(requireArguments().getInt("action_id"));
        ((TextView) view.findViewById(R.id.pause_exercise_name)).setText(exercise.name);
        ((TextView) view.findViewById(R.id.pause_label)).setText(requireArguments().getString("label"));
        // Only resumeExercise is called from here; playMusic is left to the host.
        view.findViewById(R.id.pause_resume).setOnClickListener(v -> listener.resumeExercise());
        return view;
    }
}
