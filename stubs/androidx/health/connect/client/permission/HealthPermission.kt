// Stand-in for Health Connect's HealthPermission (not served): the write permission's name of a
// record type.
package androidx.health.connect.client.permission

import androidx.health.connect.client.records.Record
import kotlin.reflect.KClass

class HealthPermission private constructor() {
    companion object {
        @JvmStatic
        fun getWritePermission(recordType: KClass<out Record>): String =
            "android.permission.health.WRITE_" + recordType.simpleName
    }
}
