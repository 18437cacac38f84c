package telmeno.pro.workouts.home.femalefitnesswomenworkout

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import V9.l_2

/**
 * The app's link to Health Connect: whether it may write workouts there, and the scope the
 * writes run on. Where Health Connect is not available nothing is granted.
 */
class HealthConnectUtil(private val context: Context) {
    val scope: CoroutineScope = MainScope()

    /** Refusals since the last grant, and the callback waiting for a permission request's answer. */
    @JvmField
    var deniedCount = 0
    @JvmField
    var pendingCallback: l_2<Boolean, Unit>? = null

    val permissions = setOf(
        HealthPermission.getWritePermission(ExerciseSessionRecord::class),
        HealthPermission.getWritePermission(TotalCaloriesBurnedRecord::class)
    )

    /** The client, or null where Health Connect is not available. */
    fun getClient(): HealthConnectClient? =
        if (HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE) HealthConnectClient.getOrCreate(context) else null

    /**
     * Answers callback on the main thread: true when the app holds the permissions to write
     * workouts, false otherwise.
     */
    fun checkPermissionsOrRequest(activity: AppCompatActivity, callback: (Boolean) -> Unit) {
        scope.launch {
            val client = getClient()
            callback(client != null && client.permissionController.getGrantedPermissions().containsAll(permissions))
        }
    }
}
