/*
 * Reports this app's "not responding" states by polling ActivityManager for processes in an error
 * state. For each NOT_RESPONDING entry whose uid matches this process, it turns the main thread's
 * stack into a JSON array string and saves an ErrorReport, but only when that text differs from
 * lastStackTrace. TaskRunner(0), held in taskRunner, fetches the ActivityManager and calls
 * reportAnr. A CrashGuard check makes the work a no-op, and any Throwable is routed to CrashGuard.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import crashguard.CrashGuard
import instrument.ServingParser
import org.json.JSONArray
import report.ErrorReport
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Reports "not responding" errors of this app's process together with the main thread's stack trace.
 */
object AnrReporter {
    /**
     * Each error entry's uid must equal this value before it is reported.
     */
    @JvmField
    val uid: Int = Process.myUid()

    /**
     * Holds the JSON text of the last saved stack, so repeated detections with an identical stack
     * save only one report.
     */
    @JvmField
    var lastStackTrace: String = ""

    /**
     * A single worker thread, so tasks submitted here run one at a time.
     */
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    // Checks the process error states when run
    @JvmField
    val taskRunner = TaskRunner(0)

    @JvmStatic
    fun reportAnr(manager: ActivityManager) {
        if (CrashGuard.isCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            val mainThread = Looper.getMainLooper().thread
            // ActivityManager returns null here when no process is in an error state, so the loop
            // is skipped.
            val errors = manager.processesInErrorState
            if (errors != null) {
                for (error in errors) {
                    // Check for Application Not Responding conditions
                    if (error.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && error.uid == uid) {
                        // Reads the main thread's stack at this moment; each frame's toString
                        // becomes one array string, so two frames give ["x","y"].
                        val stackArray = mainThread.stackTrace
                        val listStack = JSONArray()
                        for (element in stackArray) {
                            listStack.put(element.toString())
                        }
                        val currentStack = listStack.toString()
                        // lastStackTrace changes only when a report is actually saved, so a stack
                        // rejected by ServingParser.isRelevantThread is not remembered.
                        if (currentStack != lastStackTrace && ServingParser.isRelevantThread(mainThread)) {
                            lastStackTrace = currentStack
                            ErrorReport.Factory
                                .create(error.shortMsg, currentStack)
                                .save()
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(AnrReporter::class.java, th)
        }
    }
}
