/*
 * Wraps Health Connect access for one AppCompatActivity. getClient checks the SDK status,
 * checkPermissions reads the granted permissions, and checkPermissionsOrRequest hands off to
 * CheckPermissionsAction. The two launchers are registered when the object is built, and the
 * activity result API requires that before the activity starts, so this object must be created
 * during the activity's setup. Both launchers answer through a ToggleCallback, and every coroutine
 * runs on MainScope, so callbacks arrive on the main thread.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout

import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import app.healthconnect.CheckPermissionsAction
import app.healthconnect.StartActivityAction
import app.healthconnect.ToggleCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The link of one activity to Health Connect: whether the app may write workouts there, asking the
 * user for it when not, and the scope the writes run on. Where Health Connect is not available
 * nothing is granted.
 */
class HealthConnectUtil(private val context: AppCompatActivity) {
    /**
     * MainScope runs on the main dispatcher, so every callback launched here is invoked on the
     * main thread.
     */
    val scope: CoroutineScope = MainScope()

    /** Refusals since the last grant, and the callback waiting for a permission request's answer. */
    @JvmField
    var deniedCount = 0
    @JvmField
    var pendingCallback: ((Boolean) -> Unit)? = null

    /**
     * Write permissions for exercise sessions and total calories burned; a check passes only when
     * both are held.
     */
    @JvmField
    val permissions = setOf(
        HealthPermission.getWritePermission(ExerciseSessionRecord::class),
        HealthPermission.getWritePermission(TotalCaloriesBurnedRecord::class)
    )

    /** Health Connect's permission screen and its settings; either answers pendingCallback. */
    @JvmField
    val permissionLauncher = context.registerForActivityResult(PermissionController.createRequestPermissionResultContract()) {
        // The contract returns the set the user granted; containsAll makes a partial grant count
        // as false.
        ToggleCallback(this, 0).invoke(it.containsAll(permissions))
    }
    @JvmField
    val settingsLauncher = context.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The settings screen returns no permission result, so the grants are read again from
        // Health Connect when the user comes back.
        checkPermissions(context, ToggleCallback(this, 0))
    }

    /**
     * The client, or null where Health Connect is not available. Where it must be updated first,
     * its page in the store is opened.
     */
    fun getClient(): HealthConnectClient? {
        // getSdkStatus tells an absent provider apart from one that needs an update, and only the
        // update case opens the store.
        val status = HealthConnectClient.getSdkStatus(context)
        if (status == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding"))
            // The store page opens in a coroutine, and the status check below still returns null,
            // so a client is returned only on a later call, after the update.
            scope.launch(block = StartActivityAction(context, intent, null) as suspend CoroutineScope.() -> Unit)
        }
        // getOrCreate is reached only when the status is SDK_AVAILABLE.
        return if (status == HealthConnectClient.SDK_AVAILABLE) HealthConnectClient.getOrCreate(context) else null
    }

    /** Answers callback on the main thread: true when the app holds the permissions to write workouts. */
    fun checkPermissions(activity: AppCompatActivity, callback: (Boolean) -> Any?) {
        scope.launch {
            // A missing client makes the ?. chain null, and == true turns that null into false;
            // getGrantedPermissions suspends, which is why it runs inside launch.
            callback.invoke(getClient()?.permissionController?.getGrantedPermissions()?.containsAll(permissions) == true)
        }
    }

    /**
     * Answers callback on the main thread: true when the app holds the permissions; otherwise the
     * user is asked (PermissionResultCallback) and the answer is theirs.
     */
    fun checkPermissionsOrRequest(activity: AppCompatActivity, callback: (Boolean) -> Unit) {
        // CheckPermissionsAction is given this object, the activity and the callback, and runs as
        // the coroutine's body.
        scope.launch(block = CheckPermissionsAction(this, activity, callback, null) as suspend CoroutineScope.() -> Unit)
    }
}
