/*
 * A suspending task that a coroutine runs. It turns the workout's millisecond times into instants
 * and inserts the session and its calories in one insertRecords call, so both records share the
 * same span and zone offsets.
 */
package app.healthconnect

import android.content.Context
import android.util.Log
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.units.Energy
import kotlinx.coroutines.CoroutineScope
import telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil
import java.time.Instant
import java.time.ZoneOffset

/**
 * Writes a finished workout to Health Connect: an exercise session with its title and notes, and
 * the calories it burned, from startTime to endTime (epoch milliseconds). Needs API 26.
 */
class HealthConnectSyncTask(
    private val manager: HealthConnectUtil,
    private val context: Context,
    private val startTime: Long,
    private val endTime: Long,
    private val title: String?,
    private val notes: String?,
    private val calories: Double,
    private val startZoneOffset: ZoneOffset?,
    private val endZoneOffset: ZoneOffset?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null client ends the task without writing anything.
        val client = manager.getClient() ?: return
        // Example: a start 1,800,000 ms before the end gives a 30-minute session.
        val start = Instant.ofEpochMilli(startTime)
        val end = Instant.ofEpochMilli(endTime)
        try {
            // Both records go in one request, and calories count as kilocalories, so 250.0 is
            // written as 250 kcal.
            client.insertRecords(
                listOf(
                    ExerciseSessionRecord(start, startZoneOffset, end, endZoneOffset, ExerciseSessionRecord.EXERCISE_TYPE_OTHER_WORKOUT, title, notes),
                    TotalCaloriesBurnedRecord(start, startZoneOffset, end, endZoneOffset, Energy.kilocalories(calories))
                )
            )
        } catch (e: Exception) {
            // A refused or failed write leaves the workout in the app's own history only.
            Log.e("HealthConnect", "workout not written to " + context.packageName, e)
        }
    }
}
