/*
 * Runs one day's workout as a chain of steps, swapping Rest, Ready and Pause fragments in one
 * container and acting as the listener those screens call back. setupWorkout reads the day and
 * plan from the intent and opens the first rest screen. Each step then runs rest, then exercise,
 * then advanceExercise, which opens the next step's rest or, after the last step, saves a history
 * entry and opens the done screen. currentIndex, currentCount and exerciseRunning are shared
 * across the callbacks and decide which screen a resume rebuilds. Pause timing, spoken cues,
 * background music and interstitial ads around back, next and quit run alongside.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.DoneActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.DemoDialogFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.SegmentedProgressDrawable;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.PauseFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.ReadyFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.RestFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Exercise;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryEntry;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryWorkoutObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import app.db.queries.AppPreferences;
import app.db.queries.ContentLoader;
import app.db.queries.LanguageHelper;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.storage.WorkoutDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Listener for the rest, ready, pause and demo screens and for clicks on the quit dialog and back
 * image; every screen change goes through fragment replacement in R.id.content_workout.
 */
public class WorkoutActivity extends AppCompatActivity
        implements RestFragment.RestListener, ReadyFragment.ReadyListener, PauseFragment.PauseListener, View.OnClickListener, DemoDialogFragment.DemoDialogListener{

    //database
    WorkoutDatabase database;

    //model
    PlanObject workoutDay;
    /**
     * The plan the day belongs to; its id keys the stored start time and progress, and id 11
     * triggers level scaling of step times.
     */
    CategoryObject workoutPlan;
    /**
     * Full exercise catalogue, indexed directly by each step's actionId.
     */
    List<ExerciseObject> exercises;
    /**
     * Record being built for this session; each finished exercise appends to it and calories are
     * recomputed from it.
     */
    HistoryWorkoutObject workoutHistory;

    //save state
    Bundle extras;
    /**
     * Preference wrapper created in setupWorkout; most methods read it, so it must exist before
     * they run.
     */
    AppPreferences settings;

    //UI
    View progressView;
    /**
     * One fill fraction per step, from 0 to 1, redrawn as segments of the progress bar.
     */
    List<Float> progressValues;
    /**
     * Dismissing this dialog by any route runs resumeExercise through its dismiss listener.
     */
    Dialog quitDialog;

    //variables
    int exerciseCount;
    /**
     * Position of the current step in the day's action list; it stays between 0 and exerciseCount
     * - 1.
     */
    int currentIndex = 0;
    /**
     * Seconds or units left on whichever screen is showing, kept so a pause can rebuild that
     * screen with the same remainder.
     */
    int currentCount;
    /**
     * Pause start time in milliseconds; each pause handler sets it and the resume paths add the
     * gap since it to pausedTotal.
     */
    long pauseStart;
    long pauseEnd;
    long pausedTotal;
    /**
     * Exercise start and end times for the record saved in saveExerciseRecord.
     */
    long exerciseStart;
    long exerciseEnd;

    //TTS
    TextToSpeech tts;
    /**
     * Set only from the TextToSpeech init callback on success, so speech is skipped until the
     * engine is up.
     */
    boolean ttsReady = false;

    //audio
    MediaPlayer musicPlayer;
    MediaPlayer voicePlayer;
    /**
     * True while an exercise (Ready screen) is active and false during rest; it decides whether a
     * record is saved and which screen resume rebuilds.
     */
    boolean exerciseRunning = false;
    DemoDialogFragment helpDialog;

    /**
     * Voice language from settings; containing "en" selects recorded clips over TextToSpeech for
     * counts.
     */
    String language;
    /**
     * Format strings for spoken cues, picked by index in the announce methods.
     */
    List<String> phrases;

    InterstitialAd interstitialAd;
    /**
     * Action to run once an interstitial closes: 0 none, 1 step back, 2 advance, 3 return to the
     * main screen.
     */
    int pendingAction;

    /**
     * Appends a timed record for the current exercise and refreshes the session calories, then
     * clears the pause counters for the next exercise; it does nothing during rest.
     */
    private void saveExerciseRecord() {
        if(exerciseRunning)
        {
            exerciseEnd = Calendar.getInstance().getTimeInMillis();
            // A paused total above 10,000,000 ms is discarded and reported rather than subtracted
            // from the exercise.
            if (pausedTotal>10000000) {
                pausedTotal = 0;
                Toast.makeText(this,"pause invalid",Toast.LENGTH_SHORT).show();
            }
            Exercise record = new Exercise(exerciseStart, exerciseEnd, pausedTotal);
            workoutHistory.exercises.add(record);
            // Calories scale the workout time against a 65 weight; for a time of 1800 and weight
            // 65 this is 1800 / 3600 * 465 * 1 = 232.5, stored as 232.
            float calories = workoutHistory.getWorkoutTime() / 3600.0f * 465.0f * (settings.getWeight() / 65.0f);
            workoutHistory.calories =(int) calories;
            pauseEnd = 0;
            pauseStart = 0;
            pausedTotal = 0;

        }
    }

    /**
     * Starts the session record from the current day, plan type and name, and stores the plan's
     * start time as a millisecond string; it needs settings and workoutPlan already loaded.
     */
    private void initHistory()
    {
        workoutHistory = new HistoryWorkoutObject();

        //set up date and time
        workoutHistory.day = settings.getCurrentDay();
        workoutHistory.type = workoutPlan.type;
        workoutHistory.start = Calendar.getInstance().getTimeInMillis();
        workoutHistory.plan = settings.getCurrentPlan();
        workoutHistory.namePlan = workoutPlan.name;
        settings.setPlanStartTime(workoutPlan.id, (Calendar.getInstance().getTimeInMillis()) + "");
    }

    /**
     * Builds the quit dialog whose two buttons route to onClick, and creates the demo fragment
     * kept in helpDialog.
     */
    private void setupQuitDialog() {
        Rect displayRectangle = new Rect();
        quitDialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_quit_workout, null);
        view.findViewById(R.id.btn_quit).setOnClickListener(this);
        view.findViewById(R.id.btn_no_quit).setOnClickListener(this);
        quitDialog.setContentView(view);
        quitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                resumeExercise();
            }
        });
        helpDialog = new DemoDialogFragment();
    }

    /**
     * Loads the day and plan, prepares progress, speech and music, shows the first rest screen and
     * starts the history record; it expects the intent to carry "DAY" and "PLAN" and the day to
     * have at least one step.
     */
    private void setupWorkout() {
        database = WorkoutDatabase.getInstance(this, "workout.db");
        //getting save state
        settings = new AppPreferences(this);
        extras = getIntent().getExtras();
        if (extras != null) {
            workoutDay = extras.getParcelable("DAY");
            workoutPlan = extras.getParcelable("PLAN");
        }
        exercises = new ContentLoader(this).getExercises();
        // For plan id 11 only, type "1" exercises have their time scaled by level / 10 in integer
        // arithmetic, e.g. time 30 at level 15 becomes 45; the day object itself is changed.
        if(workoutPlan.id ==11)
            for(int i = 0;i<workoutDay.mActionList.size();i++)
            {
                if("1".equals(exercises.get(workoutDay.mActionList.get(i).actionId).type))
                    workoutDay.mActionList.get(i).time = workoutDay.mActionList.get(i).time * settings.getLevel() / 10;
            }
        exerciseCount = workoutDay.mActionList.size();
        currentCount = 0;
        progressView = findViewById(R.id.workout_progress);
        findViewById(R.id.img_back_activity).setOnClickListener(this);
        progressValues = new ArrayList<>();
        for (int i=0; i<exerciseCount;i++)
        {
            progressValues.add(0f);
        }
        progressValues.set(0,0f);
        // A new drawable is built for each redraw, taking the count, current index and fractions.
        progressView.setBackgroundDrawable( new SegmentedProgressDrawable(exerciseCount,currentIndex,progressValues));
        //setup TTS
        language = settings.getVoiceLanguage();
        try {
            // Initialisation is asynchronous; until this callback reports success, ttsReady stays
            // false and the announce methods use clips or stay silent.
            tts = new TextToSpeech(this, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    if (!language.isEmpty())
                        tts.setLanguage(new Locale(language));
                    ttsReady = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        phrases = new ContentLoader(this).getPhrases();
        //create first content
        String nextString = String.format(getString(R.string.txt_next_of_exercise), currentIndex + 1, exerciseCount);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first step starts with its rest screen, using the configured rest time.
        transaction.replace(R.id.content_workout, RestFragment.newInstance(workoutDay.mActionList.get(currentIndex), settings.getRestTime(), nextString), "Rest");
        transaction.commit();
        //setup music
        playMusic();
        initHistory();
        setupQuitDialog();
    }

    /**
     * Moves back one step, clearing the fill of both the step left and the step returned to, and
     * reopens the rest screen with the full rest time.
     */
    private void stepBack() {
        progressValues.set(currentIndex,0f);
        // The first step has none before it: its rest starts again.
        if (currentIndex > 0)
            currentIndex--;
        progressValues.set(currentIndex,0f);
        progressView.setBackgroundDrawable( new SegmentedProgressDrawable(exerciseCount,currentIndex,progressValues));
        PlanObject.ActionObject step = workoutDay.mActionList.get(currentIndex);
        String nextString = String.format(getString(R.string.txt_next_of_exercise), currentIndex + 1, exerciseCount);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_workout, RestFragment.newInstance(step, settings.getRestTime(), nextString), "Rest");
        transaction.commit();
    }

    /**
     * Creates the interstitial and loads it only when ads are enabled and may be requested; the
     * listener that runs pendingAction is attached only in that case.
     */
    void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_unit_id));
        if (settings.isAdsEnabled() && settings.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Runs the action that was held back while the ad showed and clears it first,
                    // so onResume, which checks the same field, doesn't run it again.
                    switch (pendingAction) {
                        case 1:
                            pendingAction = 0;
                            stepBack();
                            break;
                        case 2:
                            pendingAction = 0;
                            advanceExercise();
                            break;
                        case 3:
                            pendingAction = 0;
                            startActivity(new Intent(WorkoutActivity.this, MainActivity.class));
                            finish();
                            break;
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // If a load fails while an action is waiting, the action runs anyway.
                    if (pendingAction > 0) {
                        switch (pendingAction) {
                            case 1:
                                pendingAction = 0;
                                stepBack();
                                break;
                            case 2:
                                pendingAction = 0;
                                advanceExercise();
                                break;
                            case 3:
                                pendingAction = 0;
                                startActivity(new Intent(WorkoutActivity.this, MainActivity.class));
                                finish();
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Called by the running screen with the current step's fraction; only the current segment
     * changes.
     */
    @Override
    public void updateProgress(float progress) {
        progressValues.set(currentIndex,progress);
        progressView.setBackgroundDrawable( new SegmentedProgressDrawable(exerciseCount, currentIndex, progressValues));
    }

    @Override
    public void announceExercise(String name) {
        // Speaks the exercise name with the step's time, using phrase 4 when the exercise unit
        // contains "s" and phrase 3 otherwise; QUEUE_FLUSH cuts off any earlier speech.
        PlanObject.ActionObject step = workoutDay.mActionList.get(currentIndex);
        if (tts != null && settings.isVoiceOn() && ttsReady) {
            if(exercises.get(step.actionId).unit.contains("s"))
                tts.speak(String.format(phrases.get(4), exercises.get(step.actionId).name, step.time), TextToSpeech.QUEUE_FLUSH, null);
            else
                tts.speak(String.format(phrases.get(3), exercises.get(step.actionId).name, step.time), TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // apply the language saved in settings, falling back to the system language
        String language = PreferenceManager.getDefaultSharedPreferences(newBase).getString("ST_LANGUAGE", "");
        // Values of fewer than two characters use the system language. The others keep only their
        // first two characters, so "en_US" becomes "en".
        if (language.isEmpty() || language.length() < 2) {
            language = Locale.getDefault().getLanguage();
        } else {
            language = language.substring(0, 2);
        }
        // The wrapped context is passed to super, so this activity's resources load in the chosen
        // language.
        super.attachBaseContext(LanguageHelper.applyLanguage(newBase, language));
    }

    @Override
    public void onTimerUpdate(int progress, int totalTime) {

    }

    /**
     * Rest countdown tick: marks the exercise as not running, voices the remaining time, announces
     * the next exercise at 15 and keeps timeLeft for resume.
     */
    @Override
    public void announceTick(int timeLeft) {
        exerciseRunning = false;
        // English voice or speech not yet ready selects recorded clips: "next_" plus the value for
        // multiples of 10 from 10 to 60, and "n_" plus 3, 2 or 1.
        if(settings.isVoiceOn() && (language.contains("en") || !ttsReady))
        {
            if(timeLeft>0 && timeLeft<70)
                if(timeLeft % 10 ==0)
                {
                    if(voicePlayer!=null)
                        voicePlayer.release();
                    // Each clip replaces the previous player, released first so only one voice
                    // clip plays at a time.
                    voicePlayer = MediaPlayer.create(this, getResources().getIdentifier("next_"+timeLeft,"raw", getPackageName()));
                    voicePlayer.setLooping(false);
                    voicePlayer.start();
                }
                else if(timeLeft==3 || timeLeft==2 || timeLeft ==1)
                {
                    if(voicePlayer!=null)
                        voicePlayer.release();
                    voicePlayer = MediaPlayer.create(this, getResources().getIdentifier("n_"+timeLeft,"raw", getPackageName()));
                    voicePlayer.setLooping(false);
                    voicePlayer.start();
                }
        }
        else if (ttsReady && settings.isVoiceOn() && timeLeft > 0) {
            if (timeLeft % 10 == 0) {
                tts.speak(String.format(phrases.get(0), timeLeft), TextToSpeech.QUEUE_ADD, null);
            } else if (timeLeft <= 3) {
                tts.speak(timeLeft + "", TextToSpeech.QUEUE_FLUSH, null);
            }
        }
        // At 15 seconds left the next exercise's name is spoken through phrase 1 with QUEUE_FLUSH,
        // on either path.
        if (tts!=null && settings.isVoiceOn() && ttsReady && timeLeft == 15) {
            PlanObject.ActionObject step = workoutDay.mActionList.get(currentIndex);
            tts.speak(String.format(phrases.get(1), exercises.get(step.actionId).name), TextToSpeech.QUEUE_FLUSH, null);
        }
        currentCount = timeLeft;
    }

    @Override
    public void playMusic() {
        try {
            if (settings.isMusicOn()) {
                if (musicPlayer != null)
                    musicPlayer.release();
                musicPlayer = MediaPlayer.create(this, R.raw.l2);
                musicPlayer.setVolume(0.3f,0.3f);
                musicPlayer.setLooping(true);
                musicPlayer.start();
            } else if (musicPlayer != null) {
                musicPlayer.release();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void startExercise() {
        exerciseRunning = true;
        pausedTotal = 0;
        exerciseStart = Calendar.getInstance().getTimeInMillis();

        PlanObject.ActionObject step = workoutDay.mActionList.get(currentIndex);
        currentCount = step.time;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_workout, ReadyFragment.newInstance(step, step.time, currentIndex, exerciseCount), "Ready");
        transaction.commit();
    }

    @Override
    public void announceCount(int count) {
        exerciseRunning = true;
        if(settings.isVoiceOn() && (language.contains("en") || !ttsReady))
        {
            if(count <100 && count>0)
                if(count==3 || count==2 || count ==1 || count %10 ==0)
                {
                    if(voicePlayer!=null)
                        voicePlayer.release();
                    voicePlayer = MediaPlayer.create(this, getResources().getIdentifier("n_"+count,"raw", getPackageName()));
                    voicePlayer.setLooping(false);
                    voicePlayer.start();
                }
        }
        else if (settings.isVoiceOn() && ttsReady && count > 0) {
            if (count % 10 == 0) {
                tts.speak(count + "", TextToSpeech.QUEUE_FLUSH, null);
            }
            else if (count <= 3) {
                tts.speak(count + "", TextToSpeech.QUEUE_FLUSH, null);
            }
        }
        // The remaining count is kept so that resumeExercise can rebuild the Ready screen from it
        // after a pause.
        // It is read off the exercise screen: count may also be a count-in digit or a repetition's
        // number.
        ReadyFragment ready = (ReadyFragment) getSupportFragmentManager().findFragmentByTag("Ready");
        // This needs a fragment tagged "Ready" to be present.
        currentCount = ready.action.time - ready.currentRepeat;
    }

    @Override
    public void resumeExercise() {
        playMusic();
        PlanObject.ActionObject step = workoutDay.mActionList.get(currentIndex);
        if(exerciseRunning)
        {
            pauseEnd = Calendar.getInstance().getTimeInMillis();
            // During rest the pause gap isn't added, since rest time isn't part of a record.
            pausedTotal += (pauseEnd-pauseStart);
            pauseEnd = 0;
            pauseStart = 0;
            Log.d("HAHA","pause left :"+currentCount);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_workout, ReadyFragment.newInstance(step,currentCount, currentIndex, exerciseCount), "Ready");
            transaction.commit();
        }
        else
        {
            String nextString = String.format(getString(R.string.txt_next_of_exercise), currentIndex + 1, exerciseCount);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_workout, RestFragment.newInstance(step, currentCount, nextString), "Rest");
            transaction.commit();
        }
    }

    @Override
    public void showPauseScreen() {
        if (currentIndex < exerciseCount) {
            pauseStart = Calendar.getInstance().getTimeInMillis();
            PlanObject.ActionObject step = workoutDay.mActionList.get(currentIndex);
            String nextString = String.format(getString(R.string.txt_next_of_exercise), currentIndex + 1, exerciseCount);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_workout, PauseFragment.newInstance(step, nextString), "Pause");
            // commitAllowingStateLoss keeps the commit from throwing if the activity's state has
            // already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void requestPrevious() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && settings.isAdsEnabled() && interstitialAd != null && interstitialAd.isLoaded()) {
            pendingAction = 1;
            interstitialAd.show();
        } else {
            stepBack();
        }
    }

    @Override
    public void stopVoicePlayer() {
        if(!settings.isVoiceOn() && voicePlayer !=null)
        {
            voicePlayer.release();
        }
    }

    @Override
    public void resumeTimer() {
        try
        {
            pauseEnd = Calendar.getInstance().getTimeInMillis();

            pausedTotal += (pauseEnd - pauseStart);
            ReadyFragment readyFragment = (ReadyFragment) getSupportFragmentManager().findFragmentByTag("Ready");
            if (readyFragment != null)
                readyFragment.resumeCountdown();

        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void showDemo() {
        pauseStart = Calendar.getInstance().getTimeInMillis();
        try
        {
            ReadyFragment readyFragment = (ReadyFragment) getSupportFragmentManager().findFragmentByTag("Ready");
            if (readyFragment != null)
                readyFragment.pauseCountdown();

        }catch (Exception e){e.printStackTrace();}

        DemoDialogFragment.newInstance(workoutDay, currentIndex).show(getSupportFragmentManager(), "DEMO");
    }

    @Override
    public void onBackPressed() {
        try
        {
            RestFragment restFragment = (RestFragment) getSupportFragmentManager().findFragmentByTag("Rest");
            if (restFragment != null)
                restFragment.pauseCountdown();

            ReadyFragment readyFragment = (ReadyFragment) getSupportFragmentManager().findFragmentByTag("Ready");
            if (readyFragment != null)
                readyFragment.pauseCountdown();

        }catch (Exception e){e.printStackTrace();}

        // The quit dialog counts as a pause, which resumeExercise closes when it is dismissed.
        pauseStart = Calendar.getInstance().getTimeInMillis();
        quitDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_quit:
                // Dismissing here also fires the dismiss listener, so resumeExercise runs before
                // the history is saved.
                quitDialog.dismiss();
                workoutHistory.end = (Calendar.getInstance().getTimeInMillis());

                // A running exercise is recorded up to now; calories are then recomputed with the
                // end time set.
                saveExerciseRecord();
                float calories = workoutHistory.getWorkoutTime() / 3600.0f * 465.0f * (settings.getWeight() / 65.0f);
                workoutHistory.calories =(int) calories;
                //save workout history
                database.addHistory(new HistoryEntry(workoutHistory));
                // A loaded ad is shown first, and pendingAction 3 opens the main screen after it
                // closes.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    pendingAction = 3;
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_no_quit:
                quitDialog.dismiss();
                break;
            case R.id.img_back_activity:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupWorkout();
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        if (tts!=null) {
            tts.stop();
            tts.shutdown();
        }
        if (voicePlayer != null)
            voicePlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the activity counts as a pause: music is released and the pause screen replaces
        // the current one, so the user resumes from it.
        pauseStart = Calendar.getInstance().getTimeInMillis();
        if (musicPlayer != null)
            musicPlayer.release();
        if (currentIndex < exerciseCount) {
            PlanObject.ActionObject step = workoutDay.mActionList.get(currentIndex);
            String nextString = String.format(getString(R.string.txt_next_of_exercise), currentIndex + 1, exerciseCount);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_workout, PauseFragment.newInstance(step, nextString), "Pause");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        playMusic();
        // An interstitial covers the activity, so its action may run here on return; clearing
        // pendingAction first keeps onAdClosed from repeating it.
        switch (pendingAction) {
            case 1:
                pendingAction = 0;
                stepBack();
                break;
            case 2:
                pendingAction = 0;
                advanceExercise();
                break;
            case 3:
                pendingAction = 0;
                startActivity(new Intent(WorkoutActivity.this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void advanceExercise() {
        if (voicePlayer !=null)
            voicePlayer.release();
        progressValues.set(currentIndex,1f);
        progressView.setBackgroundDrawable( new SegmentedProgressDrawable(exerciseCount, currentIndex, progressValues));
        //Collect current exercise data
        saveExerciseRecord();
        exerciseRunning = false;

        // With steps left the index moves on and the next step starts with its rest, at the
        // configured rest time.
        if (currentIndex < exerciseCount-1) {
            currentIndex++;
            progressValues.set(currentIndex,0f);
            progressView.setBackgroundDrawable( new SegmentedProgressDrawable(exerciseCount, currentIndex, progressValues));
            PlanObject.ActionObject step = workoutDay.mActionList.get(currentIndex);
            String nextString = String.format(getString(R.string.txt_next_of_exercise), currentIndex + 1, exerciseCount);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_workout, RestFragment.newInstance(step, settings.getRestTime(), nextString), "Rest");
            transaction.commit();
        } else {
            workoutHistory.end = (Calendar.getInstance().getTimeInMillis());
            float calories = workoutHistory.getWorkoutTime() / 3600.0f * 465.0f * (settings.getWeight() / 65.0f);
            workoutHistory.calories =(int) calories;
            database.addHistory(new HistoryEntry(workoutHistory));
            // Plan progress only moves forward: the current day is stored only when it is beyond
            // the saved progress.
            if(settings.getCurrentDay()>settings.getPlanProgress(workoutPlan.id))
                settings.setPlanProgress(workoutPlan.id, settings.getCurrentDay());
            Intent intent = new Intent(this,DoneActivity.class);
            // The history record is added to the original intent extras, so the done screen gets
            // "DAY", "PLAN" and "HISTORY" together.
            extras.putParcelable("HISTORY", workoutHistory);
            intent.putExtras(extras);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void requestNext() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && settings.isAdsEnabled() && interstitialAd != null && interstitialAd.isLoaded() && currentIndex % 4 == 1) {
            pendingAction = 2;
            interstitialAd.show();
        } else {
            advanceExercise();
        }
    }
}
