/*
 * Room compiles the chosen SQL once and reuses it on every acquire. Since kind is fixed at
 * construction, each instance keeps one query.
 */
package app.db.queries

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * kind 0 deletes every HistoryDate; any other kind sets a food's favourite flag (binds the flag,
 * then the id).
 */
class FavoriteUpdateStatement(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = when (kind) {
        0 -> "DELETE FROM HistoryDate"
        else -> "UPDATE Food SET isFavorite = ? WHERE id = ?"
    }
}
