// Stand-in for Health Connect's client (androidx.health.connect:connect-client, not served): the
// members the app calls. Health Connect is never available here, so nothing is granted or written.
package androidx.health.connect.client

import android.content.Context
import androidx.health.connect.client.records.Record

interface HealthConnectClient {
    val permissionController: PermissionController

    suspend fun insertRecords(records: List<Record>)

    companion object {
        const val SDK_UNAVAILABLE = 1
        const val SDK_AVAILABLE = 3

        @JvmStatic
        fun getSdkStatus(context: Context): Int = SDK_UNAVAILABLE

        @JvmStatic
        fun getOrCreate(context: Context): HealthConnectClient =
            throw IllegalStateException("Service not available")
    }
}

interface PermissionController {
    suspend fun getGrantedPermissions(): Set<String>
}
