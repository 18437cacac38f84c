/*
 * Runs one rest period of the workout player. newInstance packs the exercise, step, rest seconds
 * and label into arguments. onCreate reads them back, looking the exercise up through
 * ContentLoader by the step's actionId when none was passed, and onCreateView fills the progress
 * bar and the labels. onViewCreated starts the countdown and follows the activity's
 * WorkoutViewModel pausedState. Pausing cancels the timer and resuming builds a new one from
 * currentSecond, while the paused flag stops repeated calls from acting twice.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import session.WorkoutViewModel;

import app.db.queries.ContentLoader;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

/**
 * The rest before an exercise: the rest time running down (RestCountDownTimer), the exercise that
 * comes next and its place in the day. Skip or the end of the rest starts the exercise.
 */
public class RestFragment extends Fragment {
    public ExerciseObject exercise;
    public PlanObject.ActionObject action;
    /**
     * Set in onAttach only when the host implements RestListener; otherwise it stays null.
     */
    public RestListener listener;
    public ProgressBar mRestTimeProgress;
    /**
     * Starts as the rest length from the arguments and is what each new RestCountDownTimer starts
     * from, in seconds; it is multiplied by 1000 for the timer.
     */
    public int currentSecond;

    RestCountDownTimer restTimer;
    /**
     * Makes pauseCountdown and resumeCountdown act only on a change of state; it starts false, so
     * a first pausedState value of false does nothing.
     */
    boolean paused;

    /**
     * The listener of both workout players. The defaults hand the newer player's names on to the
     * older player's.
     */
    public interface RestListener {
        /** The rest is over or skipped: the exercise comes next. */
        void startExercise();

        /** The seconds of rest left, once a second. */
        default void onCountdownTick(int secondsLeft) {
            announceTick(secondsLeft);
        }

        /**
         * Empty by default, so a host overrides only the callbacks it needs.
         */
        default void announceTick(int secondsLeft) {
        }

        default void onTimerUpdate(int progress, int totalTime) {
        }
    }

    /** restSeconds of rest before exercise; label says which exercise of the day it is. */
    public static RestFragment newInstance(ExerciseObject exercise, PlanObject.ActionObject action, int restSeconds, String label) {
        // These keys must match the ones onCreate and onCreateView read back.
        RestFragment fragment = new RestFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("exercise_object", exercise);
        arguments.putParcelable("action_object", action);
        arguments.putInt("rest", restSeconds);
        arguments.putString("label", label);
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The older player's form: the exercise comes from the exercise list. */
    public static RestFragment newInstance(PlanObject.ActionObject step, int restSeconds, String nextText) {
        // Passes a null exercise, which makes onCreate look it up by the step's actionId.
        return newInstance(null, step, restSeconds, nextText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RestListener) {
            listener = (RestListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are restored with the fragment, so a recreated fragment reads them again and
        // starts the rest over from its full length.
        action = requireArguments().getParcelable("action_object");
        exercise = requireArguments().getParcelable("exercise_object");
        if (exercise == null) {
            exercise = (ExerciseObject) ContentLoader.create(requireContext(), null).getExercises().get(action.actionId);
        }
        currentSecond = requireArguments().getInt("rest");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rest, container, false);
        mRestTimeProgress = view.findViewById(R.id.rest_progress);
        // Max and progress are both the full rest, so the bar starts full, e.g. 30 and 30 for a
        // 30-second rest.
        mRestTimeProgress.setMax(currentSecond);
        mRestTimeProgress.setProgress(currentSecond);
        ((TextView) view.findViewById(R.id.rest_label)).setText(requireArguments().getString("label"));
        ((TextView) view.findViewById(R.id.rest_exercise_name)).setText(exercise.name);
        ((TextView) view.findViewById(R.id.rest_exercise_amount)).setText(exercise.unit.contains("s") ? action.time + " s" : "x" + action.time);
        // The picture is the exercise's video name plus .jpg, loaded from the app's assets.
        Glide.with(this).load(Uri.parse("file:///android_asset/exercises/" + exercise.video + ".jpg"))
                .into((ImageView) view.findViewById(R.id.rest_exercise_image));
        view.findViewById(R.id.rest_skip).setOnClickListener(v -> {
            // The timer is cancelled before the handover so it does not tick on after the exercise
            // starts.
            restTimer.cancel();
            listener.startExercise();
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The countdown starts once the view exists, e.g. currentSecond 30 gives 30,000 ms.
        restTimer = new RestCountDownTimer(this, currentSecond * 1000L);
        restTimer.start();
        // Scoped to the activity, so every fragment of the workout shares one pause state; the
        // view's lifecycle owner stops the updates when the view is destroyed.
        new ViewModelProvider(requireActivity()).get(WorkoutViewModel.class).pausedState.observe(getViewLifecycleOwner(), paused -> {
            if (paused) {
                pauseCountdown();
            } else {
                resumeCountdown();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the timer together with the view.
        restTimer.cancel();
        super.onDestroyView();
    }

    /** Holds the rest at the second it stands at. */
    public void pauseCountdown() {
        if (!paused) {
            paused = true;
            restTimer.cancel();
        }
    }

    /** Runs the rest on from the second pauseCountdown held it at. */
    public void resumeCountdown() {
        if (paused) {
            paused = false;
            restTimer = new RestCountDownTimer(this, currentSecond * 1000L);
            restTimer.start();
        }
    }

    /** Ends a pause of the newer player: the rest runs on from where it stopped. */
    public void cancelRest() {
        // resumeCountdown acts only while paused, so a call with no pause in place does nothing.
        resumeCountdown();
    }
}
