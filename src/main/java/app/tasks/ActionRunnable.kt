package app.tasks

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import app.db.queries.HistoryRepository
import crash.CrashShield
import dispatch.Event
import dispatch.Handler
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate
import gauges.TraceTracker
import health.HealthDataListener
import health.HealthDataService
import indexing.Indexer
import metrics.Trace
import ondevice.OnDeviceProcessor
import ondevice.RemoteServiceClient
import player.Playback
import player.PlaybackError
import suggestions.EventCache
import java.util.Timer

/**
 * Same kind-based dispatch as RunnableTask, and a wrong first or second type also fails only when
 * run.
 */
class ActionRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Only the map entry's key is used; its value is ignored.
                val handler: Handler = (first as Map.Entry<*, *>).key as Handler
                handler.handle(second as Event)
            }
            1 -> {
                val healthData: HealthDataListener = second as HealthDataListener
                try {
                    val sharedPref: SharedPreferences = (first as HealthDataService)
                        .context
                        .getSharedPreferences("PermissionTokenManager.healthdata", 0)

                    val token: String? = sharedPref.getString("token", null)
                    // A missing token is passed on as an empty string, never as null.
                    healthData.onSuccess(token ?: "")
                } catch (exception: RemoteException) {
                    Log.e(
                        "c",
                        "HealthDataSdkService#getPermissionToken failed: " + exception.message,
                    )
                }
            }
            2 -> com.applovin.exoplayer2.b.g_2.a_2.i(
                first as com.applovin.exoplayer2.b.g_2.a_2,
                second as com.applovin.exoplayer2.c.e_2,
            )
            3 -> com.applovin.exoplayer2.d.g_2.a_2.a(
                first as com.applovin.exoplayer2.d.g_2.a_2,
                second as com.applovin.exoplayer2.d.g_2,
            )
            4 -> com.applovin.exoplayer2.m.n_2.a_2.h(
                first as com.applovin.exoplayer2.m.n_2.a_2,
                second as com.applovin.exoplayer2.c.e_2,
            )
            5 -> {
                val context: Context = first as Context
                val logger: com.facebook.appevents.l_2 = second as com.facebook.appevents.l_2
                val parameters: Bundle = Bundle()
                // Parallel arrays: class name i, parameter key i and bit i belong together. Both
                // hold 11 items, matching the 0..10 loop, so all three must change together.
                val kitClassNames: Array<String> = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService",
                )

                val paramKeys: Array<String> = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included",
                )

                var kitsBitmask: Int = 0
                for (index: Int in 0..10) {
                    val className: String = kitClassNames[index]
                    val paramKey: String = paramKeys[index]
                    try {
                        Class.forName(className)
                        parameters.putInt(paramKey, 1)
                        // Each class found sets its bit. Example: only index 0 and index 9 present
                        // gives 1 + 512 = 513.
                        kitsBitmask = kitsBitmask or (1 shl index)
                    } catch (ignored: ClassNotFoundException) {}
                }

                val pref: SharedPreferences =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                val lastResult: Int = pref.getInt("kitsBitmask", 0)

                // Logs only when the set of present classes differs from the last stored mask.
                // With none present, 0 equals the default 0 and nothing is logged.
                if (lastResult != kitsBitmask) {
                    pref.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    logger.f(parameters, "fb_sdk_initialize")
                }
            }
            6 -> com.vungle.ads.internal.load.c_2.c.b(
                first as com.vungle.ads.internal.load.c_2,
                second as com.vungle.ads.internal.downloader.d_2,
            )
            7 -> {
                val playVO: Playback = first as Playback
                val err: PlaybackError = second as PlaybackError
                val session: Playback.Session = playVO.session
                for (listener in session.listeners) {
                    listener.onPlaybackError(session.instance, err)
                }
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val list: List<Nothing> = second as List<Nothing>
                val id: Int? = first as Int?
                if (EventCache.blocked.contains(id) ||
                    !EventCache.allowed.contains(id)) {
                    return
                }

                // After five prepends the buffer is reset
                if (EventCache.count >= 5) {
                    // The call that triggers the reset discards its own list rather than adding
                    // it.
                    EventCache.buffer().clear()
                    EventCache.count = 0
                } else {
                    // Inserted at the front, so the newest list comes first while keeping its own
                    // order.
                    EventCache.buffer().addAll(0, list)
                    EventCache.count += 1
                }
            }
            9 -> {
                val index: Indexer = first as Indexer
                val task: Indexer.IndexTask = second as Indexer.IndexTask
                // Skipped entirely once Indexer has been flagged as crashing.
                if (CrashShield.isObjectCrashing(Indexer::class.java)) return
                try {
                    try {
                        val timer: Timer? = index.timer
                        // The previous timer is cancelled first so only one schedule runs at a
                        // time.
                        timer?.cancel()
                        index.pending = null
                        val newTimer: Timer = Timer()
                        // Runs the task immediately, then every 1000 ms.
                        newTimer.scheduleAtFixedRate(task, 0, 1000)
                        index.timer = newTimer
                    } catch (exception: Exception) {
                        Log.e(Indexer.TAG, "Error scheduling indexing job", exception)
                    }
                } catch (throwable: Throwable) {
                    CrashShield.handleThrowable(Indexer::class.java, throwable)
                }
            }
            10 -> {
                val repository: HistoryRepository = first as HistoryRepository
                val date: HistoryDate = second as HistoryDate
                repository.dao.insert(date)
            }
            11 -> {
                val trace: TraceTracker = first as TraceTracker
                val timer: com.google.firebase.perf.util.Timer = second as com.google.firebase.perf.util.Timer
                val instance: Trace? = trace.createTrace(timer)
                // createTrace may return null. Only real traces are kept.
                if (instance != null) trace.traces.add(instance)
            }
            else -> {
                val applicationId: String = first as String
                val appEvent: com.facebook.appevents.d_2 = second as com.facebook.appevents.d_2
                if (CrashShield.isObjectCrashing(OnDeviceProcessor::class.java)) return
                try {
                    val events = listOf(appEvent)
                    // Each layer has its own guard: a send failure is charged to
                    // RemoteServiceClient, anything else to OnDeviceProcessor.
                    if (!CrashShield.isObjectCrashing(RemoteServiceClient::class.java)) {
                        try {
                            RemoteServiceClient.sendEvents(
                                RemoteServiceClient.EventType.CUSTOM_APP_EVENTS,
                                applicationId,
                                events,
                            )
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(RemoteServiceClient::class.java, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(OnDeviceProcessor::class.java, e)
                }
            }
        }
    }
}
