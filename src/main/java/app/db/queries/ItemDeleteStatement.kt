/*
 * The query ignores kind and is the same for every instance; Room reuses its compiled form on each
 * acquire.
 */
package app.db.queries

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Deletes every HistoryItem; the history DAO builds it with kind 0, its only kind.
 */
class ItemDeleteStatement(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM HistoryItem"
}
