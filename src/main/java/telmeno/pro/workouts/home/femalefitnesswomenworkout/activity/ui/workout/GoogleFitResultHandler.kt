/*
 * Handles the boolean result of the Google Fit switch on DoneActivity. On true, on API 26 or
 * later, it builds a HealthConnectSyncTask from the activity's historyItem name, start and end
 * times and calories, and launches it on the manager's coroutine scope. It then marks Google Fit
 * as synced in the activity's preferences. On false it unchecks the switch again.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout

import android.os.Build
import app.healthconnect.HealthConnectSyncTask
import kotlinx.coroutines.launch

class GoogleFitResultHandler(private val activity: DoneActivity) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (result) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = activity.healthConnectManager
                val title = activity.historyItem.name
                val description = activity.historyItem.name
                val startTime = activity.historyItem.startTime
                val endTime = activity.historyItem.endTime
                val calories = activity.historyItem.calories.toDouble()
                val syncTask = HealthConnectSyncTask(
                    manager,
                    activity,
                    startTime,
                    endTime,
                    title,
                    description,
                    calories,
                    null,
                    null
                )
                // Runs the sync task on the manager's scope
                manager.scope.launch(block = syncTask)
            }

            activity.preferences.setGoogleFitSynced(true)
        } else {
            activity.mSWGoogleFit.isChecked = false
        }
    }
}
