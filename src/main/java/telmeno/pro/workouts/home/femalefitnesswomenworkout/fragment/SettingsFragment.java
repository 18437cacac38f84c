/*
 * Shows the settings from R.xml.settings and reacts to changes while the screen is resumed. The
 * host must implement SettingsListener, because onAttach casts to it. The rate entry calls
 * showRateDialog, and onSharedPreferenceChanged turns three keys into host calls while every other
 * key is only stored. The change listener is registered in onResume and removed in onPause, so
 * changes made while the screen is hidden reach no host.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

/**
 * The drawer's settings: rest time, voice, music, voice language, app language, units and Google
 * Fit, stored in the default preferences under the keys AppPreferences reads. A new voice language
 * is tried with a test phrase, a new app language restarts the app, and the Fit switch connects or
 * disconnects Google Fit through the host.
 */
public class SettingsFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public interface SettingsListener {
        void speak(String phrase);

        void restartApp();

        void toggleFitConnection();

        void showRateDialog();
    }

    SettingsListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast has no check: a host that is not a SettingsListener fails here with a
        // ClassCastException.
        listener = (SettingsListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a change arriving after detach is dropped by the null check in
        // onSharedPreferenceChanged.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        findPreference("ST_RATE").setOnPreferenceClickListener(preference -> {
            listener.showRateDialog();
            return true;
        });
    }

    // The host reports whether Google Fit is connected; the switch follows.
    public void setFitStatus(boolean connected) {
        ((TwoStatePreference) findPreference("GOOGLE_FIT")).setChecked(connected);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    /**
     * Runs after the new value is stored, so the host reads it.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // A null key or a missing host ends the call with nothing done.
        if (key == null || listener == null) {
            return;
        }
        switch (key) {
            case "ST_TTS_LANGUAGE":
                listener.speak(getString(R.string.txt_voice_test));
                break;
            case "ST_LANGUAGE":
                listener.restartApp();
                break;
            case "GOOGLE_FIT":
                listener.toggleFitConnection();
                break;
        }
    }
}
