/*
 * Room insertion adapter that serves two tables from one class. The kind, fixed at construction,
 * picks both the SQL and how bind reads the value, which is cast to HistoryItem or FoodItem to
 * match. The file also holds bindFood and bindText, which the other Food and meal adapters share.
 */
package app.db.queries

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import food.FoodItem
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ConverterServing
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem

/**
 * kind 0 inserts a HistoryItem (an id of 0 lets SQLite pick the next one); any other kind inserts a
 * FoodItem into Food, replacing the row with the same id.
 */
class FoodItemInsertAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Any>(database) {
    override fun createQuery(): String = when (kind) {
        // nullif turns a bound 0 into NULL, so id 0 gets an id chosen by SQLite while id 7 is
        // stored as 7. ABORT makes a clash with an existing id an error.
        0 -> "INSERT OR ABORT INTO `HistoryItem` (`id`,`start_time`,`end_time`,`name`,`calories`,`duration`,`dateId`,`start`,`passed`,`program_id`,`day_index`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `Food` (`servings`,`isFavorite`,`scale`,`defaultServingIndex`,`name`,`url`,`type`,`id`,`description`,`brandName`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, value: Any) {
        // Any non-zero kind reads value as a FoodItem; a value of another class throws
        // ClassCastException at the cast.
        if (kind != 0) {
            bindFood(statement, value as FoodItem)
            return
        }
        val item = value as HistoryItem
        statement.bindLong(1, item.id.toLong())
        statement.bindLong(2, item.startTime)
        statement.bindLong(3, item.endTime)
        bindText(statement, 4, item.name)
        statement.bindLong(5, item.calories.toLong())
        statement.bindLong(6, item.duration.toLong())
        statement.bindLong(7, item.date)
        bindText(statement, 8, item.start)
        // SQLite has no boolean type, so passed is stored as 1 or 0.
        statement.bindLong(9, if (item.isPassed) 1 else 0)
        statement.bindLong(10, item.programId.toLong())
        statement.bindLong(11, item.dayIndex.toLong())
    }
}

/**
 * Binds the ten Food columns in table order; servings are stored as JSON.
 */
fun bindFood(statement: SupportSQLiteStatement, item: FoodItem) {
    bindText(statement, 1, ConverterServing.fromObject(item.servings))
    statement.bindLong(2, if (item.isFavorite) 1 else 0)
    statement.bindDouble(3, item.scale.toDouble())
    statement.bindLong(4, item.defaultServingIndex.toLong())
    bindText(statement, 5, item.name)
    bindText(statement, 6, item.url)
    bindText(statement, 7, item.type)
    val id = item.id
    // A null id goes in as SQL NULL, since bindLong takes only a non-null long.
    if (id == null) statement.bindNull(8) else statement.bindLong(8, id)
    bindText(statement, 9, item.description)
    bindText(statement, 10, item.brandName)
}

fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
    // bindString takes a non-null String, so a null value is bound with bindNull instead.
    if (value == null) statement.bindNull(index) else statement.bindString(index, value)
}
