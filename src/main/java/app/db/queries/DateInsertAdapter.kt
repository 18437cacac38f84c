/*
 * Room insertion adapter for HistoryDate. Only the date column is written, bound as a long into
 * the single placeholder, and with OR IGNORE a clashing insert is skipped without an exception.
 */
package app.db.queries

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate

/**
 * Inserts a HistoryDate. A day that is already stored (a second workout that day) is left as it is.
 */
class DateInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<HistoryDate>(database) {
    override fun createQuery(): String = "INSERT OR IGNORE INTO `HistoryDate` (`date`) VALUES (?)"

    override fun bind(statement: SupportSQLiteStatement, value: HistoryDate) {
        statement.bindLong(1, value.date)
    }
}
