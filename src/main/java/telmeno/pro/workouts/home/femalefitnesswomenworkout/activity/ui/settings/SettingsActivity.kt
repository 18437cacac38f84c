package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.db.queries.AppPreferences
import com.zipoapps.premiumhelper.d_2
import telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R

/**
 * Hosts SettingFragment. healthConnectState holds Health Connect's last answer to the permission
 * request (true when granted); the fragment unchecks its sync switch on false.
 */
class SettingsActivity : AppCompatActivity(), SettingFragment.SettingsListener {
    val healthConnectState = MutableLiveData<Boolean>()
    lateinit var healthConnect: HealthConnectUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SettingFragment listens on the preferences of the app's AppPreferences.
        AppPreferences.getInstance(this)
        healthConnect = HealthConnectUtil(this)
        setContentView(R.layout.activity_settings)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_container, SettingFragment())
                .commit()
        }
    }

    fun requestHealthConnect() {
        healthConnect.checkPermissionsOrRequest(this) { granted -> healthConnectState.value = granted }
    }

    override fun onRateRequested() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    override fun onShareRequested() {
        d_2.a_2.a(this)
    }

    /**
     * Starts the app again from its launcher screen in a new task, so every screen shows the new
     * language.
     */
    override fun onLanguageChanged() {
        val intent = packageManager.getLaunchIntentForPackage(packageName)!!
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
