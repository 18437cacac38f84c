package app.db.queries;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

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
        return AppPreferences.instance == null || !AppPreferences.instance.isPremium();
    }

    /**
     * Sends a named user event to analytics.
     */
    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }
}
