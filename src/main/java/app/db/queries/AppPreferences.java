package app.db.queries;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Locale;

/**
 * Typed access to the default shared preferences. Setters commit synchronously through one shared
 * editor.
 */
public final class AppPreferences {
    public static AppPreferences instance;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    /**
     * Created lazily and without synchronization. The first caller's context is the one kept.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }

        return instance;
    }

    public static AppPreferences get(Context context) {
        return getInstance(context);
    }

    /**
     * The shared preferences of the instance made first (the content loader makes one at start).
     */
    public static SharedPreferences get() {
        return instance.preferences;
    }

    /**
     * Reads a string from the default preferences file (the one the settings screen writes),
     * opened with the given mode; usable before an activity has its resources.
     */
    public static String getString(Context context, int mode, String key, String defValue) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", mode).getString(key, defValue);
    }

    /**
     * Ads are on until a purchase removes them; the purchase handler then stores false through
     * setAdsRemoved, so hasRemovedAds answers the same as isAdsEnabled.
     */
    public final boolean isAdsEnabled() {
        return preferences.getBoolean("ADS_ENABLED", true);
    }

    public final boolean adsEnabled() {
        return isAdsEnabled();
    }

    public final boolean shouldShowAds() {
        return isAdsEnabled();
    }

    public final boolean hasRemovedAds() {
        return isAdsEnabled();
    }

    public final void setAdsRemoved(boolean adsEnabled) {
        editor.putBoolean("ADS_ENABLED", adsEnabled);
        editor.commit();
    }

    /**
     * The second ads gate, asked before a banner or interstitial is requested.
     */
    public final boolean canShowAds() {
        return preferences.getBoolean("CAN_SHOW_ADS", true);
    }

    public final boolean canRequestAds() {
        return canShowAds();
    }

    public final boolean isBannerAdsEnabled() {
        return canShowAds();
    }

    public final boolean adsAllowed() {
        return canShowAds();
    }

    public final boolean canShowBanner() {
        return canShowAds();
    }

    public final boolean isMusicOn() {
        return preferences.getBoolean("MUSIC_ON", true);
    }

    // Seconds of rest between exercises; the settings screen stores it as text.
    public final int getRestTime() {
        return Integer.parseInt(preferences.getString("REST_TIME", "20"));
    }

    public final String getVoiceLanguage() {
        return getTtsLanguage();
    }

    public final boolean isKgUnit() {
        return isKg();
    }

    // The height in the height unit: cm unless another unit is set.
    public final float getHeight() {
        return getCurrentHeight();
    }

    // The weight in kg, whatever unit is shown.
    public final float getWeight() {
        return getStoredWeight();
    }

    public final int getProgress(int planId) {
        return getPlanProgress(planId);
    }

    public final void setProgress(int planId, int progress) {
        setPlanProgress(planId, progress);
    }

    public final void setGoogleFitSynced(boolean synced) {
        setSyncGoogleHealth(synced);
    }

    /**
     * Premium membership, stored only when the store reports a completed purchase.
     */
    public final boolean isPremium() {
        return preferences.getBoolean("PREMIUM_MEMBER", false);
    }

    public final void setPremium(boolean premium) {
        editor.putBoolean("PREMIUM_MEMBER", premium);
        editor.commit();
    }

    public final boolean isVoiceOn() {
        return preferences.getBoolean("VOICE_ON", true);
    }

    public final String getLanguage() {
        String lang = preferences.getString("ST_LANGUAGE", "");
        // An unset or empty ST_LANGUAGE falls back to the device's language code.
        if (lang.isEmpty())
            return Locale.getDefault().getLanguage();
        return lang;
    }

    public final String getTtsLanguage() {
        String lang = preferences.getString("ST_TTS_LANGUAGE", "");
        if (lang.isEmpty())
            return Locale.getDefault().getLanguage();
        return lang;
    }

    public final boolean isShoppingOk(int planId) {
        String key = "SHOPPING_OK_" + planId;
        return preferences.getBoolean(key, false);
    }

    public final float getExerciseSpeed() {
        return preferences.getFloat("EXERCISE_SPEED", 1.0f);
    }

    /**
     * Returns 0 for a file never saved through saveFileWithVersion, which makes loadPlans use the
     * bundled asset.
     */
    public final int getDataVersion(String fileName) {
        String key = "VERSION_" + fileName;
        return preferences.getInt(key, 0);
    }

    public final int getPlanProgress(int planId) {
        String key = "PLAN_PROGRESS_" + planId;
        return preferences.getInt(key, 0);
    }

    public final boolean isAutoNext() {
        return preferences.getBoolean("IS_AUTO_NEXT", false);
    }

    // Maps the stored 0..100 volume onto a logarithmic curve
    public final float getMusicVolume() {
        // A stored 50 gives 1 - ln51/ln101 ≈ 0.15, 0 gives 0 and 100 gives 1.
        return (float) (1 - (Math.log(101 - preferences.getInt("MUSIC_VOLUME", 50)) / Math.log(101)));
    }

    public final boolean isKg() {
        return preferences.getBoolean("IS_KG", true);
    }

    public final void setUseKg(boolean useKg) {
        editor.putBoolean("IS_KG", useKg);
        editor.commit();
    }

    public final String getWeightUnit() {
        return isKg() ? "Kg" : "Lbs";
    }

    public final float getCurrentWeight() {
        // Weight is always stored in kg; 65 kg reads as about 143.3 in pounds.
        float weight = preferences.getFloat("CURRENT_WEIGHT", 65.0f);
        if (!isKg()) {
            weight = weight * 2.20462f;
        }
        return weight;
    }

    public final float getStoredWeight() {
        return preferences.getFloat("CURRENT_WEIGHT", 65.0f);
    }

    // The weight in kg, as the weight records keep it.
    public final void setCurrentWeight(float weight) {
        editor.putFloat("CURRENT_WEIGHT", weight);
        editor.commit();
    }

    public final float getCurrentHeight() {
        // Height is always stored in centimetres. Unit 1 divides by 30.48 and any other nonzero
        // unit by 2.54, so 175 reads as about 5.74 or 68.9.
        float height = preferences.getFloat("CURRENT_HEIGHT", 175.0f);
        int unit = getHeightUnit();
        if (unit == 0) {
            return height;
        }
        return height / (unit == 1 ? 30.48f : 2.54f);
    }

    /**
     * The input is in the current unit, so set the unit first. Units other than 1 or 2 are stored
     * unconverted.
     */
    public final void setCurrentHeight(float height) {
        int unit = getHeightUnit();
        if (unit == 1) {
            height = height * 30.48f;
        } else if (unit == 2) {
            height = height * 2.54f;
        }
        editor.putFloat("CURRENT_HEIGHT", height);
        editor.commit();
    }

    public final void setHeightUnit(int unit) {
        editor.putInt("HEIGHT_UNIT", unit);
        editor.commit();
    }

    public final int getHeightUnit() {
        return preferences.getInt("HEIGHT_UNIT", 0);
    }

    public final void setSyncGoogleHealth(boolean sync) {
        editor.putBoolean("SYNC_GOOGLE_HEALTH", sync);
        editor.commit();
    }

    public final void setPlanProgress(int planId, int progress) {
        String key = "PLAN_PROGRESS_" + planId;
        editor.putInt(key, progress);
        editor.commit();
    }

    public final int getTargetCalories() {
        return preferences.getInt("TARGET_CALORIES", 1850);
    }

    public final int getUserGender() {
        // Stored as a string; a non-numeric value throws NumberFormatException.
        return Integer.parseInt(preferences.getString("USER_GENDER", "1"));
    }

    /**
     * Counts a start of the home; the rate prompt waits for the second.
     */
    public final void countLaunch() {
        editor.putInt("LAUNCH_COUNT", getLaunchCount() + 1);
        editor.commit();
    }

    public final int getLaunchCount() {
        return preferences.getInt("LAUNCH_COUNT", 0);
    }

    // Set once the user has gone to the store page to rate the app.
    public final void recordRateClick() {
        editor.putBoolean("IS_RATED", true);
        editor.commit();
    }

    public final boolean isRated() {
        return preferences.getBoolean("IS_RATED", false);
    }

    // Whether back on the home may still prompt for a rating; setShowRate(false) stops it.
    public final boolean shouldShowRate() {
        return preferences.getBoolean("SHOW_RATE", true);
    }

    public final void setShowRate(boolean showAgain) {
        editor.putBoolean("SHOW_RATE", showAgain);
        editor.commit();
    }

    // The older workout player's day (1-based) and plan, and the user's level out of 10.
    public final int getCurrentDay() {
        return preferences.getInt("CURRENT_DAY", 1);
    }

    public final int getCurrentPlan() {
        return preferences.getInt("CURRENT_PLAN", 0);
    }

    public final int getLevel() {
        return preferences.getInt("LEVEL", 10);
    }

    public final void setPlanStartTime(int planId, String time) {
        editor.putString("PLAN_START_TIME_" + planId, time);
        editor.commit();
    }

    /**
     * The settings screen's Google Fit switch: whether the user wants Fit connected.
     */
    public final boolean isFitEnabled() {
        return preferences.getBoolean("GOOGLE_FIT", false);
    }

    public final void setFitConnected(boolean connected) {
        editor.putBoolean("GOOGLE_FIT_CONNECTED", connected);
        editor.commit();
    }
}
