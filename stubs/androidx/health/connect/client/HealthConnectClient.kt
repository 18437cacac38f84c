// Stand-in for Health Connect's client (androidx.health.connect:connect-client, not served): the
// members the app calls. Health Connect is never available here, so nothing is granted or written;
// the permission request contract grants what Health Connect's permission screen returns.
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.records.Record

interface HealthConnectClient {
    val permissionController: PermissionController

    suspend fun insertRecords(records: List<Record>)

    companion object {
        const val SDK_UNAVAILABLE = 1
        const val SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED = 2
        const val SDK_AVAILABLE = 3
        const val ACTION_HEALTH_CONNECT_SETTINGS = "androidx.health.ACTION_HEALTH_CONNECT_SETTINGS"

        // Always SDK_UNAVAILABLE in this stub, whatever the device has; the real client reports
        // whether a usable Health Connect provider is installed.
        @JvmStatic
        fun getSdkStatus(context: Context): Int = SDK_UNAVAILABLE

        @JvmStatic
        fun getOrCreate(context: Context): HealthConnectClient =
            throw IllegalStateException("Service not available")
    }
}

interface PermissionController {
    suspend fun getGrantedPermissions(): Set<String>

    companion object {
        /**
         * Asks Health Connect's permission screen for the permissions; its result is the set the
         * screen returns as granted, empty when it returns no answer.
         */
        @JvmStatic
        fun createRequestPermissionResultContract(): ActivityResultContract<Set<String>, Set<String>> =
            object : ActivityResultContract<Set<String>, Set<String>>() {
                override fun createIntent(context: Context, input: Set<String>): Intent =
                    Intent("androidx.health.ACTION_REQUEST_PERMISSIONS").setPackage("com.google.android.apps.healthdata")
                        .putExtra("requested_permissions", input.toTypedArray())

                override fun parseResult(resultCode: Int, intent: Intent?): Set<String> =
                    intent?.getStringArrayExtra("granted_permissions")?.toSet() ?: emptySet()
            }
    }
}
