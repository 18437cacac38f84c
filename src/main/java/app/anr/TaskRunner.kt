/*
 * Runs one of three background jobs, chosen by type each time it runs. Type 0 gets the
 * ActivityManager from SdkConfig's context and hands it to AnrReporter.reportAnr. Type 1 reloads
 * RuleSet from settings and then sets RuleManager.enabled. Any other value starts Monitor. Each
 * branch first returns early if CrashGuard marks its class as crashing, and it passes Throwables
 * to CrashGuard.handleThrowable.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import com.facebook.internal.a_2
import com.facebook.internal.n_2
import crashguard.CrashGuard
import monitor.Monitor
import org.json.JSONException
import org.json.JSONObject
import rules.RuleManager
import rules.RuleSet
import sdk.SdkConfig

/**
 * Runs one of three background tasks, selected by [type].
 */
class TaskRunner(val type: Int) : Runnable {
    /**
     * type is not checked: 2, or -1, falls to the else branch and starts Monitor.
     */
    override fun run() {
        when (type) {
            0 -> {
                if (CrashGuard.isCrashing(AnrReporter::class.java)) {
                    return
                }
                try {
                    val context = SdkConfig.getContext()
                    // A null service or a different type makes this cast throw an Exception, which
                    // is ignored silently below.
                    val service = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    AnrReporter.reportAnr(service)
                } catch (e: Exception) {
                    // Ignored
                } catch (th: Throwable) {
                    // Because the Exception clause comes first, only non-Exception Throwables,
                    // such as Errors, reach CrashGuard here.
                    CrashGuard.handleThrowable(AnrReporter::class.java, th)
                }
            }
            1 -> {
                if (CrashGuard.isCrashing(RuleManager::class.java)) {
                    return
                }
                try {
                    val appSettings = a_2.a_3.a(SdkConfig.getContext())
                    // When appSettings is present and its e is true, the whole branch does
                    // nothing, and RuleManager.enabled is left as it was.
                    if (appSettings == null || !appSettings.e) {
                        val manager = RuleManager.instance
                        // This check is on the instance, separate from the class check at the
                        // start of this branch.
                        if (!CrashGuard.isCrashing(manager)) {
                            try {
                                val settings = n_2.f(SdkConfig.getAppId(), false)
                                if (settings != null) {
                                    val json = settings.j
                                    if (json != null) {
                                        try {
                                            // The rules are cleared before the JSON is parsed, so
                                            // malformed text leaves RuleSet empty, and a failure
                                            // partway through parsing can leave it partly filled.
                                            RuleSet.getRules().clear()
                                            RuleSet.Parser.parse(JSONObject(json))
                                        } catch (e: JSONException) {
                                            // Ignored
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                                // Execution continues after this, so enabled is still set to true
                                // below.
                                CrashGuard.handleThrowable(manager, th)
                            }
                        }
                        // Set whenever the outer condition holds, even if no settings or JSON were
                        // found and the rules stayed unchanged.
                        RuleManager.enabled = true
                    }
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(RuleManager::class.java, th)
                }
            }
            else -> {
                if (CrashGuard.isCrashing(Monitor::class.java)) {
                    return
                }
                try {
                    Monitor.instance.start()
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(Monitor::class.java, th)
                }
            }
        }
    }
}
