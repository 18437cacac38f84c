/*
 * Lets one Runnable type carry many unrelated deferred actions by pairing a target object with a
 * mode number. run() picks the action by id and casts target to the type that action needs. The
 * single-argument constructor always uses mode 0 for callbacks, while the two-argument form takes
 * any mode, and ids outside 0 to 13 fall through to DeferredTask.runPending. Both fields are set
 * once at construction, so each instance repeats the same action every time it runs.
 */
package app.runtime

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.widget.Toolbar
import app.callbacks.ActionCallback
import app.db.queries.QueryRunner
import app.messaging.NotificationDelegationTask
import app.metrics.MetricRecord
import app.profile.ProfileExecutor
import app.screens.FinishingActivity
import app.visibility.VisibilityTracker
import app.work.DeferredTask
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.k_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import com.vungle.ads.r_2

/** Runs one of several deferred actions on a target, selected by [id]. */
class DispatchRunnable : Runnable {
    /**
     * Chooses the branch in run(); any value other than 0 through 13 reaches the DeferredTask
     * branch.
     */
    val id: Int
    val target: Any

    /**
     * Shorthand for callbacks: fixing id at 0 makes run() simply invoke the callback.
     */
    constructor(callback:ActionCallback){
        this.target=callback
        this.id=0
    }

    constructor(target: Any,mode:Int) {
        this.id=mode
        this.target=target
    }

    override fun run() {
        when (id) {
            // target must have the type its id expects, or the cast throws ClassCastException.
            0 -> (target as ActionCallback).invoke()
            1 -> (target as FinishingActivity).finish()
            2 -> {
                val executor = ProfileExecutor()
                val diagnostics = androidx.profileinstaller.c_2.a
                androidx.profileinstaller.c_2.b(target as Context, executor, diagnostics, false)
            }
            3 -> (target as Toolbar).n()
            4 -> {
                val tracker = target as VisibilityTracker
                // Only clears the flag here; no check is run by this branch.
                tracker.isCheckScheduled = false
            }
            5 -> {
                val delegate = target as k_2
                // Reads isPopupShowing once, so the value passed to t and the value stored in j
                // are always the same.
                val isShowing = delegate.e.isPopupShowing
                delegate.t(isShowing)
                delegate.j = isShowing
            }
            6 -> r_2.b(target as r_2)
            7 -> com.vungle.ads.internal.b_2.a.f(target as com.vungle.ads.internal.b_2)
            8 -> com.vungle.ads.internal.j_2.d(target as com.vungle.ads.internal.j_2)
            9 -> com.vungle.ads.internal.presenter.e_2.a(target as com.vungle.ads.internal.presenter.e_2)
            10 -> {
                // Sets up notification delegation once, unless it was already initialized.
                val context = (target as FirebaseMessaging).d
                val applicationContext = context.applicationContext
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)) {
                    // Only an explicit boolean in the meta-data can make this false. A missing
                    // package manager, application info, meta-data or key, or a
                    // NameNotFoundException from the lookup, all give true.
                    val delegationEnabled: Boolean = try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        if (packageManager != null) {
                            val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, 128)
                            if (applicationInfo != null) {
                                val metaData = applicationInfo.metaData
                                if (metaData != null
                                        && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        true
                    }
                    // Below Android Q no delegation work is done and an already-completed task is
                    // built. On Q and later, NotificationDelegationTask runs synchronously on the
                    // calling thread with a fresh completion source.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult<Void?>(null)
                    } else {
                        val source = TaskCompletionSource<Void>()
                        NotificationDelegationTask(context, delegationEnabled, source).run()
                        source.task
                    }
                }
            }
            11 -> {
                // The task is prepared before it is executed, in that order, on the thread running
                // this runnable.
                val task = (target as QueryRunner).task
                task.prepare()
                task.execute()
            }
            12 -> {
                val trace = target as AppStartTrace
                // The block runs only while trace.n is null. Because it assigns a new Timer to
                // trace.n, later runs of mode 12 on the same trace skip the subtraces, so each is
                // recorded at most once.
                if (trace.n == null) {
                    val startTimer = AppStartTrace.b()
                    trace.n = Timer()
                    val builder = MetricRecord.newBuilder()
                    builder.setName("_experiment_preDraw")
                    builder.setStartMicros(startTimer.c)
                    builder.setDurationMicros(startTimer.e(trace.n))
                    val metric = builder.build()
                    val traceBuilder = trace.f
                    traceBuilder.addSubtrace(metric)
                    val uptimeBuilder = MetricRecord.newBuilder()
                    uptimeBuilder.setName("_experiment_preDraw_uptimeMillis")
                    uptimeBuilder.setStartMicros(startTimer.c)
                    // Unlike the first subtrace, this duration subtracts the two timers' e values
                    // directly rather than calling startTimer.e.
                    uptimeBuilder.setDurationMicros(trace.n.e - startTimer.e)
                    traceBuilder.addSubtrace(uptimeBuilder.build())
                    // trace.n was just assigned, so in practice this depends only on trace.m. When
                    // it holds, a follow-up runnable is queued on AppStartTrace.s, and d is called
                    // only if c is set.
                    if (trace.n != null && trace.m != null) {
                        AppStartTrace.s.execute(androidx.activity.f_2(trace, 12))
                        if (trace.c) {
                            trace.d()
                        }
                    }
                }
            }
            // Clears the text shown by the seek bar's h field.
            13->(target as YouTubePlayerSeekBar).h.setText("")
            else->DeferredTask.runPending(target as DeferredTask)
        }
    }
}
