/*
 * The arguments carry the action, its index, the plan length and how much is already done.
 * onCreate resolves the exercise and a raw-resource path for its clip, and onCreateView wires the
 * buttons. onViewCreated starts the ReadyCountDownTimer and follows WorkoutViewModel.pausedState
 * from the activity. Two Runnables on one handler carry the exercise: exerciseTick advances
 * currentRepeat once a second, and resumeCountdown reposts startRunnable. The paused flag keeps
 * pauseCountdown and resumeCountdown in step, and stopExercise removes every pending callback
 * before the view goes. Everything reaches the host through ReadyListener, whose defaults map the
 * newer calls onto the older ones.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.db.queries.AppPreferences;

import session.WorkoutViewModel;

import app.db.queries.ContentLoader;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.DemoDialogFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

import java.util.List;

/**
 * The exercise screen. A 3-2-1 count-in (ReadyCountDownTimer) comes first; then a timed exercise
 * (unit with "s") counts its seconds, and a repetition exercise either plays its demo clip once
 * per repetition and counts them (automatic next on) or waits for done.
 */
public class ReadyFragment extends Fragment {
    public ExerciseObject exercise;
    public PlanObject.ActionObject action;
    public ReadyListener listener;
    /**
     * Loaded once in onCreate from ContentLoader.getPhrases.
     */
    public List<String> messageTemplates;
    public AppPreferences settings;
    /**
     * Bound to the looper of the thread that creates the fragment. exerciseTick and startRunnable
     * both run on it, so removing callbacks from this one handler is what stops them.
     */
    public Handler handler = new Handler();
    /**
     * While null, the count-in has not handed over to the exercise, and resumeCountdown restarts
     * the count-in instead of posting this Runnable.
     */
    public Runnable startRunnable;
    public String videoPath;
    /**
     * Seconds or repetitions done so far. It starts from the "done" argument, so a step that was
     * left part-way goes on from there.
     */
    public int currentRepeat;
    public int countDown;
    /**
     * This action's index in the plan; 0 hides the previous button.
     */
    public int progress;
    public int total;

    public TextView mCountDownText;
    public TextView mSpeed;
    public TextView mWorkoutCountDown;
    public View mAddTime;
    public View mDone;
    public VideoView mVideoView;
    public ProgressBar mBottomProgressBar;

    ReadyCountDownTimer readyTimer;
    /**
     * Makes a repeated pause or resume do nothing, since LiveData can deliver the same state more
     * than once.
     */
    boolean paused;

    /** One second of a timed exercise: shows the time left and ends the exercise at action.time. */
    final Runnable exerciseTick = new Runnable() {
        @Override
        public void run() {
            // Counts first, then reports. With time 30 and 29 done, this tick makes 30, shows
            // 00:00, reports 0 left and progress 1.0, and ends the action instead of rescheduling.
            currentRepeat++;
            showTimeLeft();
            // Without a host, the display still updates once but the tick does not reschedule, so
            // the count ends here.
            if (listener == null) {
                return;
            }
            listener.onReadyCountdown(action.time - currentRepeat);
            // The cast comes before the division, so 15 of 30 gives 0.5 instead of the integer 0.
            listener.onExerciseProgress((float) currentRepeat / action.time);
            // Using >= also ends the exercise when the count started at or past action.time.
            if (currentRepeat >= action.time) {
                listener.onActionDone();
            } else {
                // Reposts itself every second; the chain ends when the time runs out or the
                // callbacks are removed.
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The listener of both workout players. Handlers call the first methods; the newer player
     * implements them, and their defaults hand on to the older player's names.
     */
    public interface ReadyListener {
        /** A count-in digit, a repetition's number or the seconds left of a timed exercise. */
        default void onReadyCountdown(int count) {
            // Each newer-name call falls back to its older name. A host that implements only
            // announceCount still hears the counts, and a host that implements neither gets
            // nothing.
            announceCount(count);
        }

        /** How much of the exercise is done, from 0 to 1. */
        default void onExerciseProgress(float progress) {
            updateProgress(progress);
        }

        /** The exercise is over: its time ran out, its repetitions were counted or done was tapped. */
        default void onActionDone() {
            // If neither onActionDone nor requestNext is overridden, the end of the exercise is
            // ignored and the player does not move on.
            requestNext();
        }

        default void goToPreviousAction() {
            requestPrevious();
        }

        default void completeAction() {
        }

        /** The exercise's spoken introduction, built from the phrase templates. */
        default void announceExercise(String text) {
        }

        default void announceCount(int count) {
        }

        default void updateProgress(float progress) {
        }

        default void requestNext() {
        }

        default void requestPrevious() {
        }

        default void advanceExercise() {
        }

        default void showPauseScreen() {
        }

        default void showDemo() {
        }

        default void stopVoicePlayer() {
        }
    }

    /**
     * The older player's form: count is how much of step is still to do, so a paused exercise
     * goes on where it stopped.
     */
    public static ReadyFragment newInstance(PlanObject.ActionObject step, int count, int index, int total) {
        ReadyFragment fragment = new ReadyFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("action_object", step);
        arguments.putInt("progress", index);
        arguments.putInt("total", total);
        // count is what is left, so done is the rest: a step time of 30 with 12 left stores 18,
        // which onCreate takes as currentRepeat.
        arguments.putInt("done", step.time - count);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is expected to be a ReadyListener. Without one, listener stays null and
        // exerciseTick stops after its first update.
        if (context instanceof ReadyListener) {
            listener = (ReadyListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        // action_object is required, since every later step reads action.
        action = arguments.getParcelable("action_object");
        // The older player passes the action only; its exercise comes from the exercise list.
        exercise = arguments.containsKey("exercise_object") ? arguments.getParcelable("exercise_object")
                : (ExerciseObject) ContentLoader.create(requireContext(), null).getExercises().get(action.actionId);
        progress = arguments.getInt("progress");
        total = arguments.getInt("total");
        // Without a "done" argument the count starts at 0.
        currentRepeat = arguments.getInt("done", 0);
        settings = new AppPreferences(requireContext());
        messageTemplates = ContentLoader.create(requireContext(), null).getPhrases();
        // An android.resource URI into res/raw, named after exercise.video.
        videoPath = "android.resource://" + requireContext().getPackageName() + "/raw/" + exercise.video;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ready, container, false);
        mCountDownText = view.findViewById(R.id.ready_count_down);
        mSpeed = view.findViewById(R.id.ready_speed);
        mWorkoutCountDown = view.findViewById(R.id.ready_workout_count);
        mAddTime = view.findViewById(R.id.ready_add_time);
        mDone = view.findViewById(R.id.ready_done);
        mVideoView = view.findViewById(R.id.ready_video);
        mBottomProgressBar = view.findViewById(R.id.ready_progress);
        ((TextView) view.findViewById(R.id.ready_exercise_name)).setText(exercise.name);
        // The unit decides the format: with time 30, a unit containing "s" shows "30 s" and any
        // other unit shows "x30".
        mWorkoutCountDown.setText(exercise.unit.contains("s") ? action.time + " s" : "x" + action.time);
        // Stops the count-in, the tick, the pending start and the clip before telling the host, so
        // nothing from this exercise fires after the host moves on.
        mDone.setOnClickListener(v -> {
            stopExercise();
            listener.onActionDone();
        });
        // Ten more seconds for the running timed exercise.
        mAddTime.setOnClickListener(v -> {
            // With time 30 and 25 done, the bar's max becomes 40 and the label shows 00:15. A
            // running exerciseTick reads the new time on its next tick.
            action.time += 10;
            mBottomProgressBar.setMax(action.time);
            showTimeLeft();
        });
        View previous = view.findViewById(R.id.ready_previous);
        // The first exercise has none before it.
        previous.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
        previous.setOnClickListener(v -> {
            stopExercise();
            listener.goToPreviousAction();
        });
        // Pause and demo show when the host has a pause screen and a demo dialog.
        View pause = view.findViewById(R.id.ready_pause);
        // Decided by the host's type, so a host without a pause screen never shows the button.
        pause.setVisibility(listener instanceof PauseFragment.PauseListener ? View.VISIBLE : View.GONE);
        pause.setOnClickListener(v -> {
            stopExercise();
            listener.showPauseScreen();
        });
        View demo = view.findViewById(R.id.ready_demo);
        demo.setVisibility(listener instanceof DemoDialogFragment.DemoDialogListener ? View.VISIBLE : View.GONE);
        // Unlike pause, this leaves the count running; the host's showDemo decides what waits.
        demo.setOnClickListener(v -> listener.showDemo());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new count-in starts each time the view is created, so a recreated view counts in
        // again.
        readyTimer = new ReadyCountDownTimer(this);
        readyTimer.start();
        // Scoped to the activity, so the host and this fragment share one pausedState. Observing
        // with the view's lifecycle stops the updates once the view is destroyed. LiveData hands
        // over its current value when the observer becomes active, so a workout that is already
        // paused pauses this screen at once. The lambda's paused is the delivered value, not the
        // field.
        new ViewModelProvider(requireActivity()).get(WorkoutViewModel.class).pausedState.observe(getViewLifecycleOwner(), paused -> {
            if (paused) {
                pauseCountdown();
            } else {
                resumeCountdown();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The voice stops whenever the fragment leaves the foreground. The timers are not stopped
        // here; pausedState or onDestroyView stops them.
        if (listener != null) {
            listener.stopVoicePlayer();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super while the views still exist, because stopExercise uses mVideoView and
        // pending ticks would otherwise update a destroyed layout.
        stopExercise();
        super.onDestroyView();
    }

    /**
     * Counts a timed exercise on from startFrom seconds already done.
     */
    public void startExerciseTimer(int startFrom) {
        currentRepeat = startFrom;
        mBottomProgressBar.setMax(action.time);
        showTimeLeft();
        // Removing first keeps a second call from running two tick chains at once, which would
        // count two per second.
        handler.removeCallbacks(exerciseTick);
        // The first tick comes a full second later: startFrom 10 shows 10 done now and 11 after
        // one second.
        handler.postDelayed(exerciseTick, 1000);
    }

    void showTimeLeft() {
        // Clamped at zero, so the label never goes negative; 75 seconds left shows 01:15.
        int left = Math.max(0, action.time - currentRepeat);
        mWorkoutCountDown.setText(String.format("%02d:%02d", left / 60, left % 60));
        mBottomProgressBar.setProgress(currentRepeat);
    }

    void stopExercise() {
        // readyTimer is created in onViewCreated, so this can only be called after that. Unlike
        // pauseCountdown, it leaves paused unchanged and stops the clip instead of pausing it.
        readyTimer.cancel();
        handler.removeCallbacks(exerciseTick);
        if (startRunnable != null) {
            handler.removeCallbacks(startRunnable);
        }
        mVideoView.stopPlayback();
    }

    /**
     * Holds the count-in, the timed exercise's count or the demo clip where it stands.
     */
    public void pauseCountdown() {
        if (paused) {
            return;
        }
        paused = true;
        readyTimer.cancel();
        handler.removeCallbacks(exerciseTick);
        if (startRunnable != null) {
            handler.removeCallbacks(startRunnable);
        }
        // pause keeps the clip's position, while stopPlayback in stopExercise releases the player.
        mVideoView.pause();
    }

    /**
     * Goes on after pauseCountdown: the count-in starts over if it had not ended; otherwise the
     * exercise starts again from the time or repetitions already done.
     */
    public void resumeCountdown() {
        if (!paused) {
            return;
        }
        paused = false;
        // readyTimer.start() begins the count-in again from its start. startRunnable is posted
        // instead of run directly, so it runs after the current LiveData dispatch has finished.
        if (startRunnable == null) {
            readyTimer.start();
        } else {
            handler.post(startRunnable);
        }
    }

    /** Ends a pause of the newer player: the exercise goes on where it stopped. */
    public void cancelReady() {
        // Has the same effect as resumeCountdown, including doing nothing when the exercise is not
        // paused.
        resumeCountdown();
    }
}
