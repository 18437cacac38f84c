/*
 * Shows the settings screen built from R.xml.preferences and turns clicks and preference changes
 * into actions. onCreatePreferences makes this fragment the click handler for seven keys and
 * decides whether the health sync switch is shown or given a SyncChangeListener. onAttach requires
 * the host to implement SettingsListener, which receives rate and language requests. While
 * resumed, the fragment listens to AppPrefs.get() so theme and language changes apply at once.
 * When the host is a SettingsActivity and the sync switch is on, it also observes that activity's
 * healthConnectState through a ToggleCallback.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.preference.TwoStatePreference
import app.db.queries.ActivityHelper
import app.db.queries.AppPreferences as AppPrefs
import app.healthconnect.ToggleCallback
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.util.B_2
import com.zipoapps.premiumhelper.util.j_2
import config.UrlKeys
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R
import listeners.SyncChangeListener
import logging.Logger
import packages.PackageUtils

class SettingFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Callbacks the host activity must provide; this fragment calls onRateRequested and
     * onLanguageChanged.
     */
    interface SettingsListener {
        fun onRateRequested()
        fun onShareRequested()
        fun onLanguageChanged()
    }

    /**
     * Set in onAttach and cleared in onDetach, so the safe calls on it do nothing once the
     * fragment is detached.
     */
    private var listener: SettingsListener? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // Each findPreference here uses !!, so a key missing from the preferences XML throws while
        // the screen is being built.
        findPreference<Preference>("ST_RATE")!!.onPreferenceClickListener = this
        findPreference<Preference>("ST_FEEDBACK")!!.onPreferenceClickListener = this
        findPreference<Preference>("ST_SHARE")!!.onPreferenceClickListener = this
        findPreference<Preference>("TTS_ENGINE")!!.onPreferenceClickListener = this
        findPreference<Preference>("TTS_INSTALL_VOICE")!!.onPreferenceClickListener = this
        findPreference<Preference>("PRIVACY_POLICY")!!.onPreferenceClickListener = this
        findPreference<Preference>("TERMS")!!.onPreferenceClickListener = this

        val switchPreference = findPreference<SwitchPreference>("SYNC_GOOGLE_HEALTH")!!
        val context = requireContext()
        // The switch gets a SyncChangeListener only on API 26 or later and only when
        // PackageUtils.checkInstalled returns something other than 1 for the health data package;
        // in every other case it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PackageUtils.checkInstalled(context, "com.google.android.apps.healthdata") != 1) {
                switchPreference.onPreferenceChangeListener = SyncChangeListener(
                    this, 9
                )
            } else {
                switchPreference.isVisible = false
            }
        } else {
            switchPreference.isVisible = false
        }

        findPreference<Preference>("VERSION_APP")!!.summary = "Version App: 8.2.0"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SettingsListener) {
            listener = context
        } else {
            // A host that does not implement SettingsListener fails at attach time instead of
            // leaving listener null.
            throw RuntimeException(" must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        // Unregistered here and registered again in onResume, so theme and language changes are
        // handled only while the fragment is resumed; so is the Health Connect observer.
        AppPrefs.get().unregisterOnSharedPreferenceChangeListener(this)
        (activity as? SettingsActivity)?.healthConnectState?.removeObservers(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppPrefs.get().registerOnSharedPreferenceChangeListener(this)
        val feedbackPref = findPreference<Preference>("ST_FEEDBACK")
        // Refreshed on every resume, choosing between the premium and default feedback strings by
        // the result of d_2.b().
        feedbackPref?.setSummary(
            if (d_2.b()) R.string.feedback_summary_premium else R.string.feedback_summary_default
        )

        val activity = activity
        if (activity is SettingsActivity) {
            val syncGoogleHealth = findPreference<TwoStatePreference>("SYNC_GOOGLE_HEALTH")
            // The state is observed only if the switch is checked at resume time, and the observer
            // is tied to this fragment's lifecycle.
            if (syncGoogleHealth != null && syncGoogleHealth.isChecked) {
                activity.healthConnectState.observe(
                    this,
                    ToggleCallback(
                        syncGoogleHealth, 1
                    )
                )
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Done for every click before the key is matched, including keys with no branch below.
        ActivityHelper.skipNextAppOpenAd()
        when (preference.key) {
            "ST_RATE" -> listener?.onRateRequested()
            "ST_FEEDBACK" -> {
                val activity: FragmentActivity = requireActivity()
                j_2.e(
                    activity,
                    activity.getString(R.string.app_email),
                    activity.getString(R.string.app_name)
                )
            }

            "ST_SHARE" -> d_2.a_2.a(requireActivity())
            "TTS_INSTALL_VOICE" -> {
                // The install request is aimed at the com.google.android.tts package only; if no
                // activity handles it, the failure is just logged.
                val installIntent = Intent("android.speech.tts.engine.INSTALL_TTS_DATA")
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                installIntent.setPackage("com.google.android.tts")
                try {
                    startActivity(installIntent)
                } catch (e: ActivityNotFoundException) {
                    Logger.logError(
                        "Failed to install TTS data, no acitivty found for " + installIntent + ")"
                    )
                }
            }

            "TTS_ENGINE" -> try {
                // Opens the system TTS settings; any exception, not only a missing activity, is
                // logged and swallowed.
                val intent = Intent()
                intent.setAction("com.android.settings.TTS_SETTINGS")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                Logger.logException(e)
            }

            "PRIVACY_POLICY" -> B_2.n(
                requireActivity(),
                e_2.a_2.a().i.h(
                    UrlKeys.PRIVACY
                )
            )

            "TERMS" -> B_2.n(
                requireActivity() as AppCompatActivity,
                e_2.a_2.a().i.h(UrlKeys.TERMS)
            )
        }
        // Returning false leaves the click unconsumed, so the preference's default click handling
        // still runs after this.
        return false
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // The theme is read from the ListPreference, not from the passed preferences. "light" and
        // "dark" force a night mode, and any other value, including null, follows the system.
        // setDefaultNightMode applies app-wide and recreates started activities when the mode
        // changes. A null key matches neither branch.
        when (key) {
            "THEME" -> when (findPreference<ListPreference>("THEME")!!.value) {
                "light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                "dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }

            "ST_LANGUAGE" -> listener?.onLanguageChanged()
        }
    }
}
