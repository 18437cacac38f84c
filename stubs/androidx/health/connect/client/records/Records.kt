// Stand-in for the Health Connect records the app writes (not served): an exercise session and
// the calories it burned, over a start and an end.
package androidx.health.connect.client.records

import androidx.health.connect.client.units.Energy
import java.time.Instant
import java.time.ZoneOffset

interface Record

/**
 * Takes any start and end here, while Health Connect's record requires the start to be before the
 * end.
 */
class ExerciseSessionRecord(
    val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val exerciseType: Int,
    val title: String? = null,
    val notes: String? = null
) : Record {
    companion object {
        const val EXERCISE_TYPE_OTHER_WORKOUT = 0
    }
}

class TotalCaloriesBurnedRecord(
    val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val energy: Energy
) : Record
