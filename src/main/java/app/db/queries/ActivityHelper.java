/*
 * Static helpers the screens call directly: a premium check read from the app's preferences,
 * analytics events, the diet day's dismiss handling and a call to the premium helper. The private
 * constructor keeps the class from being instantiated.
 */
package app.db.queries;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zipoapps.premiumhelper.PremiumHelper;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.MealDetailActivity;

/**
 * Premium and analytics helpers for the screens.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /**
     * True while the user is not a premium member, so premium exercises stay locked. Read from the
     * preferences the application made first.
     */
    public static boolean isPremiumLocked() {
        // With no preferences yet, everything counts as locked: a null instance gives true, and so
        // does a stored non-premium state.
        return AppPreferences.instance == null || !AppPreferences.instance.isPremium();
    }

    /**
     * Sends a named user event to analytics.
     */
    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    /**
     * Runs when the diet day's dialog closes: once the day is marked done, the screen closes and
     * the diet list shows the mark; after cancel the screen stays.
     */
    public static void handleDismiss(MealDetailActivity activity) {
        // The key joins the prefix with the day, so day 3 reads IS_DONE_DIET3. A missing key reads
        // false, and the screen stays open.
        if (activity.appPreferences.preferences.getBoolean("IS_DONE_DIET" + activity.day, false)) {
            activity.finish();
        }
    }

    /**
     * Called on a tap that may open another app, so coming back from it shows no app-open ad.
     */
    public static void skipNextAppOpenAd() {
        PremiumHelper.Companion.getInstance().n();
    }
}
