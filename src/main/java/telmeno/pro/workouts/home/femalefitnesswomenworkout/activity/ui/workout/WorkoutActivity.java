/*
 * Drives one workout session: an index into the plan's action list moves forward as each action
 * completes, and each step swaps a rest or ready screen into content_workout, whose fragments call
 * back into the listener methods here. Those callbacks share the index, the action start time, the
 * paused time and a history item that sums per-action seconds. Finishing the last action, or
 * quitting from the exit dialog, sets end time and calories and hands the history to the database
 * executor. A voice coach speaks cues, a handler ticks a clock each second, and the music and ring
 * players are released in onPause.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import app.tasks.ActionRunnable;
import tasks.ActionObserver;

import app.async.ProgressObserver;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zipoapps.premiumhelper.PremiumHelper;

import session.DismissListener;
import session.WorkoutViewModel;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.FitnessApplication;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ReportActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.ProgressLineView;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.ReadyFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.RestFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.db.queries.VoiceCoach;
import app.db.queries.LanguageHelper;
import app.db.queries.AppPreferences;
import app.db.queries.TtsInitListener;

import app.listeners.MultiCallback;
import app.listeners.DispatchCallback;
import app.listeners.ListenerAdapter;

import jobs.SaveHistoryItemTask;

public class WorkoutActivity extends AppCompatActivity implements RestFragment.RestListener, ReadyFragment.ReadyListener,
        View.OnClickListener
{
    @BindView(R.id.workout_progress)
    ProgressLineView mProgressLineView;
    
    @BindView(R.id.txt_progress)
    TextView mProgress;
    
    @BindView(R.id.img_workout)
    ImageView mWorkoutImg;
    
    @BindView(R.id.txt_workout_time)
    TextView mWorkoutTime;
    /**
     * Total number of actions in the plan, set once in onCreate; it is the progress bar maximum
     * and the denominator of the "n/total" text.
     */
    public int actionCount;
    /**
     * Zero-based position in the plan's action list; the screen shows it one-based, so index 2 of
     * 10 reads "3/10".
     */
    public int actionIndex;
    public int dayNumber;
    /**
     * Built once in onCreate from the quit layout; both of its buttons route back to onClick.
     */
    public Dialog exitDialog;
    /**
     * Intent extras kept so they can be forwarded, with the history added, to the done screen.
     */
    public Bundle extras;
    public ArrayList<ExerciseObject> exercises;
    /**
     * Set true by startExercise and onCountdownTick, and false by onReadyCountdown, completeAction
     * and onCreate.
     */
    public boolean isResting;
    public MediaPlayer musicPlayer;
    public final Handler timerHandler;  // Posts timerTask
    public long workoutStartTime;  // When the workout started
    public AppPreferences prefs;
    public MediaPlayer ringPlayer;
    public final SimpleDateFormat dateFormat;  // Date formatter
    public long pausedDuration;  // Length of the pauses
    public PlanObject plan;
    /**
     * Session record that collects the name, start, summed action seconds, end, calories and a
     * passed flag before it is saved.
     */
    public HistoryItem history;
    public WorkoutViewModel workoutViewModel;
    public VoiceCoach voiceCoach;
    /**
     * Wall-clock millis when the current exercise began; completeAction subtracts it and
     * pausedDuration to get the seconds credited to history.
     */
    public long actionStartTime;
    public CategoryObject category;
    
    /**
     * Sets up the formatter, the handler and the clock runnable; the runnable is only posted once
     * onCreate has set workoutStartTime.
     */
    public WorkoutActivity()
    {
        this.actionIndex = WorkoutActivity.START_INDEX;
        this.isResting = false;
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        this.timerHandler = new Handler();
        this.timerTask = new Runnable() {
            @Override
            @SuppressLint({"DefaultLocale"})
            public final void run() {
                final long currentTimeMillis = System.currentTimeMillis();
                // Whole seconds since onCreate by wall clock, so time spent paused still advances
                // the display; e.g. 125 s gives minutes 2 and seconds 5, shown as "02:05".
                final int elapsed = (int)((currentTimeMillis- WorkoutActivity.this.workoutStartTime) / 1000L);
                final int minutes = elapsed / 60;
                final int seconds = elapsed % 60;
                // When the view field is null the text update is skipped, but the task still
                // reschedules itself.
                if (WorkoutActivity.this.mWorkoutTime != null) {
                    WorkoutActivity.this.mWorkoutTime.setText(String.format("%02d:%02d", minutes, seconds));
                }
                // Reschedules itself each second; the loop stops only when onDestroy removes the
                // callback.
                WorkoutActivity.this.timerHandler.postDelayed(this, 1000L);
            }
        };
    }
    
    /**
     * Action at actionIndex; callers move the index first, then read it here before speaking or
     * building a screen.
     */
    public final PlanObject.ActionObject currentAction() {
        return this.plan.mActionList.get(this.actionIndex);
    }
    
    public final ExerciseObject currentExercise() {
        // Uses the action's actionId as a position in the exercises list, so that list's order
        // must match the ids stored in the plan.
        return this.exercises.get(this.plan.mActionList.get(this.actionIndex).actionId);
    }
    
    @Override
    public final void applyOverrideConfiguration(final Configuration configuration) {
        // Keeps only the incoming uiMode and copies every other setting from the base context's
        // configuration; a null configuration is passed on unchanged.
        if (configuration != null) {
            final int uiMode = configuration.uiMode;
            configuration.setTo(this.getBaseContext().getResources().getConfiguration());
            configuration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(configuration);
    }
    
    @Override
    public final void attachBaseContext(final Context context) {
        // Runs before onCreate, so prefs is not built yet and the language is read from the
        // default SharedPreferences directly.
        final String storedLanguage = PreferenceManager.getDefaultSharedPreferences(context).getString("ST_LANGUAGE", "");
        String language;
        // A stored value of two or more characters is used, cut to its first two (e.g. "en_US"
        // gives "en"). An empty or one-character value falls back to the device language.
        if (!storedLanguage.isEmpty() && storedLanguage.length() >= 2) {
            language = storedLanguage.substring(0, 2);
        }
        else {
            language = Locale.getDefault().getLanguage();
        }
        super.attachBaseContext(LanguageHelper.applyLanguage(context, language));
    }
    
    /**
     * Resets the per-action timing that completeAction later reads, plays the start ring, speaks
     * the cues and swaps in the ready screen for the same actionIndex.
     */
    @Override
    public final void startExercise() {
        this.isResting = true;
        // Clearing pausedDuration and stamping actionStartTime here is what limits completeAction
        // to crediting this action's time.
        this.pausedDuration = 0L;
        this.actionStartTime = Calendar.getInstance().getTimeInMillis();
        if (this.prefs.preferences.getBoolean("RING_ON", true)) {
            // Releasing the previous ring player first keeps only one such native player alive at
            // a time.
            if (this.ringPlayer != null) {
                this.ringPlayer.release();
            }
            (this.ringPlayer = MediaPlayer.create(this, R.raw.ring_start)).setVolume(0.5f, 0.5f);
            this.ringPlayer.setLooping(false);
            this.ringPlayer.start();
        }
        final ExerciseObject exerciseObject = this.exercises.get(this.plan.mActionList.get(this.actionIndex).actionId);
        // Cue order is the start phrase, the action's time, the seconds word only when the unit
        // contains "s", then the exercise name; e.g. time 30 with unit "s" speaks start, "30",
        // seconds, name.
        if (this.prefs.isVoiceOn()) {
            this.voiceCoach.announce(this.getString(R.string.voice_start));
            this.voiceCoach.speak(this.currentAction().time + "");
            if (this.currentExercise().unit.contains("s")) {
                this.voiceCoach.speak(this.getString(R.string.voice_seconds));
            }
            this.voiceCoach.speak(this.currentExercise().name);
        }
        PremiumHelper.Companion.getInstance().n();
        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        final PlanObject.ActionObject action = this.plan.getActionList().get(this.actionIndex);
        final Fragment fragment = new ReadyFragment();
        final Bundle arguments = new Bundle();
        // The ready screen receives the exercise, the action, the zero-based index as progress and
        // the action count as total.
        arguments.putParcelable("exercise_object", exerciseObject);
        arguments.putParcelable("action_object", action);
        arguments.putInt("progress", this.actionIndex);
        arguments.putInt("total", this.actionCount);
        fragment.setArguments(arguments);
        transaction.replace(R.id.content_workout, fragment, "Ready");
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost of the change being lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }
    
    @Override
    public final void onExerciseProgress(final float progress) {
        // Adds the fraction reported for the running action to the whole index, so index 2 at 0.5
        // draws 2.5 on a bar whose maximum is actionCount.
        this.mProgressLineView.setProgress((float)this.actionIndex + progress);
    }
    
    @Override
    public final void goToPreviousAction() {
        // Moves back one step and reshows the rest screen for that action; the counter and label
        // use the new index plus one.
        --this.actionIndex;
        this.mProgressLineView.setProgress((float)this.actionIndex);
        this.mProgress.setText(this.actionIndex + 1 + "/" + this.actionCount);
        final String nextLabel = this.getString(R.string.workout_next) + " " + (this.actionIndex + 1) + "/" + this.actionCount;
        // REST_TIME is stored as a string; a value that is not a whole number makes parseInt throw
        // NumberFormatException.
        final int restSeconds = Integer.parseInt(this.prefs.preferences.getString("REST_TIME", "20"));
        if (this.prefs.isVoiceOn()) {
            this.voiceCoach.announce(this.getString(R.string.voice_take_rest));
            this.voiceCoach.speak(this.currentAction().time + "");
            if (this.currentExercise().unit.contains("s")) {
                this.voiceCoach.speak(this.getString(R.string.voice_seconds));
            }
            this.voiceCoach.speak(this.currentExercise().name);
        }
        PremiumHelper.Companion.getInstance().n();
        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_workout, RestFragment.newInstance(this.currentExercise(), this.currentAction(), restSeconds, nextLabel), "Rest");
        transaction.commitAllowingStateLoss();
    }
    
    @Override
    public final void onReadyCountdown(final int count) {
        this.isResting = false;
        // Only the final three counts, 3, 2 and 1, are spoken.
        if (this.prefs.isVoiceOn() && count > 0 && count < 4) {
            this.voiceCoach.speak(count + "");
        }
    }
    
    @Override
    public final void onActionDone() {
        this.completeAction();
    }
    
    @Override
    public final void onBackPressed() {
        // Pauses through the view model and shows the quit dialog instead of letting the back key
        // close the activity.
        this.workoutViewModel.setPaused(true);
        this.exitDialog.show();
    }
    
    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // Three controls share this listener: keep going, quit, and the back arrow, which takes
        // the same path as the back key.
        if (id != R.id.btn_no_quit) {
            if (id != R.id.btn_quit) {
                if (id == R.id.img_back_activity) {
                    this.onBackPressed();
                }
            }
            else {
                this.exitDialog.dismiss();
                // Per-program, per-day resume key; category id 5 and day 2 give
                // "CURRENT_PROGRESS_5DAY_2", holding the index of the action not yet finished.
                final String key = "CURRENT_PROGRESS_" + this.category.id + "DAY_" + this.dayNumber;
                final SharedPreferences.Editor editor = this.prefs.editor;
                editor.putInt(key, this.actionIndex);
                // commit writes synchronously, so the resume point is stored before finish runs.
                editor.commit();
                this.workoutViewModel.setPaused(false);
                this.history.setEndTime(Calendar.getInstance().getTimeInMillis());
                // A quit session is recorded as not passed, with calories computed the same way as
                // on completion.
                this.history.setPassed(false);
                // Calories are 800 per unit of duration/3600, scaled by weight over 65; a duration
                // of 1800 gives 400, and a stored weight of 78 turns that into 480.
                final float baseCalories = this.history.getDuration() / 3600.0f * 800.0f;
                final float calories = this.prefs.getStoredWeight() / 65.0f * baseCalories;
                this.history.setCalories((int) calories);
                final Executor executor = HistoryDatabase.databaseWriteExecutor;
                // The history item and a date entry for its day are handed to the database
                // executor rather than written here.
                executor.execute(new SaveHistoryItemTask(8, this.workoutViewModel.repository, this.history));
                final HistoryDate historyDate = new HistoryDate(this.history.getDate());
                executor.execute(new ActionRunnable(10, this.workoutViewModel.repository, historyDate));
                this.finish();
            }
        }
        else {
            this.exitDialog.dismiss();
            this.workoutViewModel.setPaused(false);
            // Cancels whichever countdown screen is showing; a failed lookup or cast is printed
            // and ignored, so the dialog has already closed either way.
            try {
                final RestFragment restFragment = (RestFragment)this.getSupportFragmentManager().findFragmentByTag("Rest");
                if (restFragment != null) {
                    restFragment.cancelRest();
                }
                final ReadyFragment readyFragment = (ReadyFragment)this.getSupportFragmentManager().findFragmentByTag("Ready");
                if (readyFragment != null) {
                    readyFragment.cancelReady();
                }
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // After a configuration change the counter is rewritten and the bar is reset to the whole
        // index, dropping fractional progress until the next report.
        this.mProgress.setText(this.actionIndex + 1 + "/" + this.actionCount);
        this.mProgressLineView.setProgress((float)this.actionIndex);
    }
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it.
        this.setContentView(R.layout.activity_workout);
        ButterKnife.bind(this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.workoutStartTime = System.currentTimeMillis();
        this.prefs = new AppPreferences(this);
        this.workoutViewModel = new ViewModelProvider(this).get(WorkoutViewModel.class);
        this.workoutViewModel.repository.dao.getItems().observe(this, new MultiCallback(16));
        this.extras = this.getIntent().getExtras();
        // The intent must carry PLAN_OBJECT and PLAN, since plan and category are used below
        // without a null check; START resumes at a given action and defaults to the first.
        if (this.extras != null) {
            this.plan = this.extras.getParcelable("PLAN_OBJECT");
            this.category = this.extras.getParcelable("PLAN");
            this.actionIndex = this.extras.getInt("START", START_INDEX);
            this.dayNumber = this.extras.getInt("DAY_NUMBER", 0);
            this.exercises = ((FitnessApplication) this.getApplicationContext()).exerciseDb.getExercises();
        }
        this.actionCount = this.plan.getActionList().size();
        Glide.with(this.getApplicationContext()).load(R.drawable.bg_workout).into(this.mWorkoutImg);
        this.findViewById(R.id.img_back_activity).setOnClickListener(this);
        this.mProgressLineView.setMax(this.actionCount);
        this.mProgressLineView.setProgress(this.actionIndex);
        final String language = this.prefs.getLanguage();
        // The voice coach is assembled field by field; its ticker is first posted one second later
        // on the coach's own handler, which onDestroy clears.
        final VoiceCoach coach = new VoiceCoach();
        coach.ready = false;
        final VoiceCoach.VoiceCoachTicker ticker = coach.ticker = new VoiceCoach.VoiceCoachTicker(coach);
        final Handler handler = coach.handler = new Handler();
        coach.context = this;
        coach.queue = new ArrayList<>();
        coach.mediaPlayer = new MediaPlayer();
        coach.position = 0;
        final TtsInitListener initListener = new TtsInitListener(coach, language);
        coach.textToSpeech = new TextToSpeech(this, initListener);
        coach.locale = new Locale(language);
        handler.postDelayed(ticker, 1000L);
        this.voiceCoach = coach;
        this.isResting = false;
        this.mProgress.setText(this.actionIndex + 1 + "/" + this.actionCount);
        // The session opens on a rest screen for the starting action rather than directly on an
        // exercise.
        final String nextLabel = this.getString(R.string.workout_next) + " " + (this.actionIndex + 1) + "/" + this.actionCount;
        if (this.prefs.isVoiceOn()) {
            this.voiceCoach.announce(this.getString(R.string.voice_ready_to_go));
            this.voiceCoach.speak(this.currentAction().time + "");
            if (this.currentExercise().unit.contains("s")) {
                this.voiceCoach.speak(this.getString(R.string.voice_seconds));
            }
            this.voiceCoach.speak(this.currentExercise().name);
        }
        PremiumHelper.Companion.getInstance().n();
        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        final PlanObject.ActionObject action = this.plan.mActionList.get(this.actionIndex);
        transaction.replace(R.id.content_workout, RestFragment.newInstance(this.exercises.get(action.actionId), this.plan.mActionList.get(this.actionIndex), Integer.parseInt(this.prefs.preferences.getString("REST_TIME", "20")), nextLabel), "Rest");
        transaction.commitAllowingStateLoss();
        // These observers are bound to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        this.workoutViewModel.historyState.observe(this, new ActionObserver(this, 8));
        this.workoutViewModel.pausedState.observe(this, new DispatchCallback(this, 13));
        this.workoutViewModel.progressState.observe(this, new ListenerAdapter(this, 7));
        this.workoutViewModel.completionState.observe(this, new ProgressObserver(this, 6));
        final HistoryItem item = new HistoryItem();
        this.history = item;
        // Multi-day programs are named by the day string and a one-based day, e.g. day 3 for
        // dayNumber 2; single-day ones are named by level.
        if (this.category.total > 1) {
            item.setName(this.category.name + " - " + this.getString(R.string.day) + " " + (this.dayNumber + 1));
        }
        else {
            item.setName(this.category.name + " - Level " + this.category.level);
        }
        this.history.setStartTime(Calendar.getInstance().getTimeInMillis());
        // Stores whole days since the epoch in UTC, e.g. 86,400,000 ms gives 1, so sessions on the
        // same UTC day share a date value.
        this.history.setDate(TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis()));
        this.history.setStart(this.dateFormat.format(Calendar.getInstance().getTimeInMillis()));
        this.history.setProgramId(this.category.id);
        this.history.setDayIndex(this.dayNumber);
        this.exitDialog = new Dialog(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_quit_workout, null);
        dialogView.findViewById(R.id.btn_quit).setOnClickListener(this);
        dialogView.findViewById(R.id.btn_no_quit).setOnClickListener(this);
        this.exitDialog.setContentView(dialogView);
        this.exitDialog.setOnDismissListener(new DismissListener(this));
        // Starts the clock at once; from then on it reposts itself every second.
        this.timerHandler.postDelayed(this.timerTask, 0L);
        PremiumHelper.Companion.getInstance().j.p("workout_started", new Bundle[0]);
    }
    
    @Override
    public final void onDestroy() {
        // Stops the clock, shuts down speech, removes the coach's ticker and releases the coach's
        // player and the music player.
        this.timerHandler.removeCallbacks(this.timerTask);
        final VoiceCoach coach = this.voiceCoach;
        if (coach != null) {
            final TextToSpeech textToSpeech = coach.textToSpeech;
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
            final Handler handler = coach.handler;
            if (handler != null) {
                handler.removeCallbacks(coach.ticker);
            }
            final MediaPlayer mediaPlayer = coach.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        if (this.musicPlayer != null) {
            this.musicPlayer.release();
        }
        super.onDestroy();
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        // Music and ring are released when the activity leaves the foreground; onResume creates a
        // fresh music player.
        if (this.musicPlayer != null) {
            this.musicPlayer.release();
        }
        if (this.ringPlayer != null) {
            this.ringPlayer.release();
        }
        // Pauses the session only while the index is still inside the plan.
        if (this.actionIndex < this.actionCount) {
            this.workoutViewModel.setPaused(true);
        }
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        if (this.prefs.preferences.getBoolean("MUSIC_ON", true)) {
            if (this.musicPlayer != null) {
                this.musicPlayer.release();
            }
            // The track is chosen by resource name from BACK_GROUND_MUSIC, default "song_3", then
            // looped at the stored volume on both channels.
            this.musicPlayer = MediaPlayer.create(this, this.getResources().getIdentifier(this.prefs.preferences.getString("BACK_GROUND_MUSIC", "song_3"), "raw", this.getPackageName()));
            this.musicPlayer.setLooping(true);
            this.musicPlayer.setVolume(this.prefs.getMusicVolume(), this.prefs.getMusicVolume());
            this.musicPlayer.start();
        }
        if (this.actionIndex < this.actionCount) {
            this.workoutViewModel.setPaused(false);
        }
    }
    
    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fullscreen immersive flags are reapplied whenever the window regains focus, e.g. after
        // the quit dialog closes.
        if (hasFocus) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
    
    @Override
    public final void completeAction() {
        if (this.ringPlayer != null) {
            this.ringPlayer.release();
        }
        // Credits this action's seconds: a start at 10,000 ms, now at 45,000 ms and 5,000 ms
        // paused give 30.
        this.history.addDurationTime((int)Math.abs((Calendar.getInstance().getTimeInMillis() - this.actionStartTime - this.pausedDuration) / 1000L));
        this.pausedDuration = 0L;
        this.isResting = false;
        if (this.prefs.preferences.getBoolean("RING_ON", true)) {
            (this.ringPlayer = MediaPlayer.create(this, R.raw.ring_done)).setVolume(0.6f, 0.6f);
            this.ringPlayer.setLooping(false);
            this.ringPlayer.start();
        }
        // With actions left, advance one step and show the rest screen before the next exercise;
        // on the last action, close out the session.
        if (this.actionIndex < this.actionCount - 1) {
            ++this.actionIndex;
            this.mProgressLineView.setProgress((float)this.actionIndex);
            final PlanObject.ActionObject action = this.plan.getActionList().get(this.actionIndex);
            final ExerciseObject exerciseObject = this.exercises.get(action.actionId);
            this.mProgress.setText(this.actionIndex + 1 + "/" + this.actionCount);
            final String nextLabel = this.getString(R.string.workout_next) + " " + (this.actionIndex + 1) + "/" + this.actionCount;
            final int restSeconds = Integer.parseInt(this.prefs.preferences.getString("REST_TIME", "20"));
            if (this.prefs.isVoiceOn()) {
                this.voiceCoach.announce(this.getString(R.string.voice_take_rest));
                this.voiceCoach.speak(this.currentAction().time + "");
                if (this.currentExercise().unit.contains("s")) {
                    this.voiceCoach.speak(this.getString(R.string.voice_seconds));
                }
                this.voiceCoach.speak(this.currentExercise().name);
            }
            PremiumHelper.Companion.getInstance().n();
            final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_workout, RestFragment.newInstance(exerciseObject, this.plan.mActionList.get(this.actionIndex), restSeconds, nextLabel), "Rest");
            transaction.commitAllowingStateLoss();
        }
        else {
            this.history.setEndTime(Calendar.getInstance().getTimeInMillis());
            final float baseCalories = this.history.getDuration() / 3600.0f * 800.0f;
            final float calories = this.prefs.getStoredWeight() / 65.0f * baseCalories;
            this.history.setCalories((int) calories);
            this.history.setPassed(true);
            final Executor executor = HistoryDatabase.databaseWriteExecutor;
            executor.execute(new SaveHistoryItemTask(8, this.workoutViewModel.repository, this.history));
            final HistoryDate historyDate = new HistoryDate(this.history.getDate());
            executor.execute(new ActionRunnable(10, this.workoutViewModel.repository, historyDate));
            // Plan progress only grows: with stored progress 3, finishing day 2 leaves 3, while
            // finishing day 3 stores 4.
            if (this.dayNumber + 1 > this.prefs.getPlanProgress(this.category.id)) {
                this.prefs.setPlanProgress(this.category.id, this.dayNumber + 1);
            }
            PremiumHelper.Companion.getInstance().n.g = true;
            // Three activities start in turn, so the done screen opens last, on top of the report
            // and main screens, and receives the history inside the original extras.
            this.startActivity(new Intent(this, MainActivity.class));
            PremiumHelper.Companion.getInstance().n.g = true;
            final Intent reportIntent = new Intent(this, ReportActivity.class);
            reportIntent.putExtra("request_ads", 1);
            this.startActivity(reportIntent);
            PremiumHelper.Companion.getInstance().n.g = true;
            final Intent doneIntent = new Intent(this, DoneActivity.class);
            this.extras.putParcelable("HISTORY", this.history);
            doneIntent.putExtras(this.extras);
            this.startActivity(doneIntent);
            this.finish();
        }
    }
    
    @Override
    public final void onCountdownTick(final int secondsLeft) {
        this.isResting = true;
        if (this.prefs.isVoiceOn()) {
            // Exercises with an empty unit get every remaining second spoken; others get one
            // halfway cue when secondsLeft equals time / 2 in integer maths, e.g. 12 for a time of
            // 25.
            if (this.currentExercise().unit.isEmpty()) {
                this.voiceCoach.speak(secondsLeft + "");
            }
            else if (secondsLeft == this.currentAction().time / 2) {

                this.voiceCoach.speak(this.getString(R.string.voice_half_time));
            }
        }
    }
    
    /**
     * Default starting index used when the intent has no START extra.
     */
    public static final int START_INDEX = 0;
    public long restStartTime;
    public final Runnable timerTask;  // Updates the on-screen clock
}
