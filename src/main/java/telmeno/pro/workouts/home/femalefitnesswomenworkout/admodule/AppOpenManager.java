/*
 * Shows a full-screen ad when the app returns to the foreground, chosen from up to three preloaded
 * ads of high, medium and default priority. As an ActivityLifecycleCallbacks it tracks the current
 * activity and starts loading ads on every resume; as a LifecycleObserver its onStart decides
 * whether to show one. Showing puts up a non-cancelable loading dialog on the current activity and
 * posts a tier-specific task 800 ms later, with the content callback already attached to the
 * chosen ad. Flags and a list of excluded activity classes can suppress the ad, and one shared
 * instance comes from getInstance.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.admodule;

import adrequest.AdLoadError;
import adrequest.AdQuery;

import adresume.MediumAdTask;
import adresume.ResumeAdContentCallback;
import adresume.ResumeAdTask;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import openad.OpenAd;

import tasks.IndexedTask;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so it is shared across instances; onStart will not show another ad while it is true.
     */
    public static boolean isAdShowing = false;
    public static volatile AppOpenManager INSTANCE;
    /**
     * A null slot means no ad is ready at that tier; here a slot is filled only by its own load
     * callback.
     */
    public OpenAd defaultAd = null;
    public OpenAd mediumAd = null;
    public OpenAd highAd = null;
    public OpenAd.LoadCallback defaultAdLoadCallback;
    public OpenAd.LoadCallback highAdLoadCallback;
    public OpenAd.LoadCallback mediumAdLoadCallback;
    public Activity currentActivity;
    public Application application;
    public KProgressHUD progressDialog = null;
    /**
     * One-shot flag: when set, the next onStart skips the ad and clears the flag.
     */
    public boolean disableAdResumeByClick = false;
    public boolean isAppResumeEnabled = true;
    public boolean isAdRemoved = false;
    /**
     * The unit ids start empty; loadAds sends whatever value each one holds at the moment it runs.
     */
    public String highAdUnitId = "";
    public String mediumAdUnitId = "";
    public String defaultAdUnitId = "";
    public final ArrayList<Class> disabledActivities = new ArrayList<>();

    /**
     * Lazily creates the shared instance; synchronized keeps two threads from each creating a
     * separate one.
     */
    public static synchronized AppOpenManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppOpenManager();
        }
        return INSTANCE;
    }

    /**
     * Matching in onStart is by exact class, so a subclass of a listed activity is not excluded;
     * adding the same class twice changes nothing.
     */
    public final void disableAppResumeWithActivity(Class activityClass) {
        Log.d("AppOpenManager", "disableAppResumeWithActivity: " + activityClass.getName());
        disabledActivities.add(activityClass);
    }

    /**
     * Sends three load requests sharing one request object; each callback fills only its own slot,
     * and a failed load just logs, leaving the slot null so the next call loads again.
     */
    public final void loadAds() {
        // Do not load ads while an unused ad is still available.
        if (defaultAd != null || highAd != null || mediumAd != null) {
            return;
        }
        if (this.isAdRemoved) {
            return;
        }
        this.defaultAdLoadCallback = new OpenAd.LoadCallback() {
            @Override
            public final void onLoaded(OpenAd ad) {
                defaultAd = ad;
            }

            @Override
            public final void onFailedToLoad(AdLoadError loadAdError) {
                Log.d("AppOpenManager", "error in loading");
            }
        };
        this.highAdLoadCallback = new OpenAd.LoadCallback() {
            @Override
            public final void onLoaded(OpenAd ad) {
                highAd = ad;
            }

            @Override
            public final void onFailedToLoad(AdLoadError loadAdError) {
                Log.d("AppOpenManager", "error in loading appResumeHighAd");
            }
        };

        this.mediumAdLoadCallback = new OpenAd.LoadCallback() {
            @Override
            public final void onLoaded(OpenAd ad) {
                mediumAd = ad;
            }

            @Override
            public final void onFailedToLoad(AdLoadError loadAdError) {
                Log.d("AppOpenManager", "error in loading appResumeMediumAd");
            }
        };


        AdQuery request = new AdQuery(new AdQuery.Builder());
        OpenAd.load(application, defaultAdUnitId, request, defaultAdLoadCallback);
        OpenAd.load(application, highAdUnitId, request, highAdLoadCallback);
        OpenAd.load(application, mediumAdUnitId, request, mediumAdLoadCallback);
    }

    /**
     * Closes the loading dialog only if it exists and is on screen; any exception is printed
     * rather than thrown, so the ad flow continues.
     */
    public final void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.a != null && progressDialog.a.isShowing()) {
                progressDialog.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable welcome dialog on the current activity and keeps it for
     * dismissLoadingDialog; nothing is shown if the activity is finishing.
     */
    public final void showLoadingDialog() {
        try {
            if (!currentActivity.isFinishing()) {
                KProgressHUD hud = new KProgressHUD(currentActivity);
                hud.b();
                hud.a.z = "Welcome Back!";
                if (hud.a.x != null) {
                    hud.a.x.setText("Welcome Back!");
                    hud.a.x.setVisibility(View.VISIBLE);
                }
                hud.a.A = "Loading ad...";
                if (hud.a.y != null) {
                    hud.a.y.setText("Loading ad...");
                    hud.a.y.setVisibility(View.VISIBLE);
                }
                hud.a.setCancelable(false);
                hud.a.setOnCancelListener(null);
                hud.f = 2;
                hud.b = 0.5f;
                if (!(hud.a != null && hud.a.isShowing())) {
                    hud.a.show();
                }
                progressDialog = hud;
            }
        } catch (Exception e) {
            // A null currentActivity throws inside the try and lands here, leaving progressDialog
            // as it was.
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Recording the activity on start as well as on resume keeps currentActivity set before it
        // is resumed.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.d("AppOpenManager", "onActivityResumed: " + currentActivity);
        // Every resume tries to load; loadAds returns at once while any ad is held.
        loadAds();
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed, so it may stay null until the next start.
        currentActivity = null;
    }

    /**
     * Checks, in order, removed ads, the resume switch, the one-shot click flag and the excluded
     * classes before any ad is considered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (isAdRemoved) {

            Log.d("AppOpenManager", "Remove open ad in app!!");
        } else {
            if (!isAppResumeEnabled) {
                Log.d("AppOpenManager", "onResume: app resume is disabled");
            } else {
                if (disableAdResumeByClick) {
                    // Skip this start once; the flag is reset here.
                    disableAdResumeByClick = false;
                    Log.d("AppOpenManager", "onResume: disableAdResumeByClickAction");
                } else {
                    if (!disabledActivities.contains(currentActivity.getClass())) {
                        // Only show an ad when none is showing and one is loaded.
                        if (!isAdShowing && (defaultAd != null || highAd != null || mediumAd != null)) {
                            Log.d("AppOpenManager", "Will show ad. on activity: " + currentActivity.getClass().getName());
                            ResumeAdContentCallback fullScreenContentCallback =
                                    new ResumeAdContentCallback(this);
                            // High priority wins over medium, then default; only one ad gets the
                            // callback and the dialog per start.
                            if (highAd != null) {
                                highAd.setContentCallback(fullScreenContentCallback);

                                showLoadingDialog();

                                // The 800 ms delay keeps the loading dialog on screen before the
                                // posted task runs; the Handler binds to the calling thread's
                                // looper.
                                new Handler().postDelayed(new ResumeAdTask(0, AppOpenManager.this), 800);
                            } else if (mediumAd != null) {
                                mediumAd.setContentCallback(fullScreenContentCallback);

                                showLoadingDialog();

                                new Handler().postDelayed(new MediumAdTask(AppOpenManager.this), 800);
                            } else if (defaultAd != null) {
                                defaultAd.setContentCallback(fullScreenContentCallback);

                                showLoadingDialog();

                                new Handler().postDelayed(new IndexedTask(3, AppOpenManager.this), 800);
                            } else {
                                Log.d("AppOpenManager", "Can not show ad.");
                                loadAds();
                            }
                        } else {
                            // Either an ad is already showing or none is loaded; another load is
                            // requested, which returns at once if an ad is still held.
                            Log.d("AppOpenManager", "Can not show ad.");
                            loadAds();
                        }
                    }
                }
            }
        }
        Log.d("AppOpenManager", "onStart");
    }

}
