// Readable alias of androidx.lifecycle.LiveData as the history DAO names its query results.
package storage

import androidx.lifecycle.LiveData

typealias QueryLiveData = LiveData<Any?>
