/*
 * Reads and writes the history tables through Room. Each write asserts it is off the main thread
 * and runs one insert or delete inside a transaction, committing only if the statement returns
 * normally. Each read acquires a RoomSQLiteQuery with its arguments bound, wraps it in a callable
 * and returns LiveData from the invalidation tracker, which re-runs the callable when any listed
 * table changes. loadItemsByDateIds fills the lists in a dateId-keyed map with HistoryItem rows,
 * recursing so that each query binds at most 999 ids.
 */
package app.dispatch

import app.db.queries.DateInsertAdapter
import app.db.queries.DayMealCallable
import app.db.queries.DayWithMealFoodCallable
import app.db.queries.FavoriteUpdateStatement
import app.db.queries.FoodItemInsertAdapter
import app.db.queries.HistoryDao
import app.db.queries.HistoryDatesCallable
import app.db.queries.HistoryItemsCallable
import app.db.queries.ItemDeleteStatement
import androidx.room.util.StringUtil
import androidx.room.util.DBUtil
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase_Impl
import androidx.room.util.CursorUtil
import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery

/**
 * The DAO over the history database.
 */
class HistoryDaoImpl : HistoryDao {
    /**
     * The database and the four helpers are created once in the constructor and reused by every
     * call.
     */
    val database: HistoryDatabase_Impl
    val itemInserter: FoodItemInsertAdapter
    val dateDeleter: FavoriteUpdateStatement
    val dateInserter: DateInsertAdapter
    val itemDeleter: ItemDeleteStatement

    constructor(database: HistoryDatabase_Impl) {
        this.database = database
        this.itemInserter = FoodItemInsertAdapter(database, 0)
        this.dateDeleter = FavoriteUpdateStatement(database, 0)
        this.dateInserter = DateInsertAdapter(database)
        this.itemDeleter = ItemDeleteStatement(database, 0)
    }

    override fun insertItem(historyItem: HistoryItem) {
        database.assertNotMainThread()
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction()
        try {
            itemInserter.insert(historyItem)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getDatesBetween(from: Long, to: Long): LiveData<Any?> {
        // BETWEEN includes both ends, so from=5 and to=9 also matches dates 5 and 9. The query's
        // argument count must match the two bound indices, which start at 1.
        val sql = RoomSQLiteQuery.acquire("SELECT * FROM HistoryDate WHERE date BETWEEN ? AND ?", 2)
        sql.bindLong(1, from)
        sql.bindLong(2, to)
        // HistoryItem is listed as well, so changes to items also refresh this LiveData.
        val tableNames : Array<String?> = arrayOf("HistoryItem", "HistoryDate")
        val callable = DayMealCallable(0,this, sql)
        // The true argument makes Room run the callable inside a transaction.
        return database.invalidationTracker.createLiveData(tableNames, true, callable)
    }

    override fun deleteItems() {
        database.assertNotMainThread()
        val statement = itemDeleter.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // The statement is handed back in finally, after the transaction ends, even when the
            // delete throws.
            itemDeleter.release(statement)
        }
    }

    override fun getItems(): LiveData<Any?> {
        val sql = RoomSQLiteQuery.acquire("SELECT * FROM HistoryItem", 0)
        val tableNames : Array<String?> = arrayOf("HistoryItem")
        val callable = HistoryItemsCallable(this, sql,0)
        // false: this single-table read runs its callable without a transaction.
        return  database.invalidationTracker.createLiveData(tableNames, false, callable)
    }

    override fun getDates(): LiveData<Any?> {
        val sql = RoomSQLiteQuery.acquire("SELECT * FROM HistoryDate", 0)
        val tableNames : Array<String?> = arrayOf("HistoryItem", "HistoryDate")
        val callable = HistoryDatesCallable(this, sql, 0)
        return database.invalidationTracker.createLiveData(tableNames, true, callable)
    }

    override fun insertDate(historyDate: HistoryDate) {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            dateInserter.insert(historyDate)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getDatesOn(start: Long): LiveData<Any?> {
        // Matches only rows whose date exactly equals start.
        val sql = RoomSQLiteQuery.acquire("SELECT * FROM HistoryDate WHERE date =?", 1)
        sql.bindLong(1, start)
        val tableNames : Array<String?> = arrayOf("HistoryItem", "HistoryDate")
        val callable = DayWithMealFoodCallable(0, this, sql)
        return database.invalidationTracker.createLiveData(tableNames, true, callable)
    }

    override fun deleteDates() {
        database.assertNotMainThread()
        val statement = dateDeleter.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            dateDeleter.release(statement)
        }
    }

    /**
     * The map's keys are dateIds; rows are appended to the existing lists, and no list or key is
     * created. An empty map returns without querying.
     */
    fun loadItemsByDateIds(map: LongSparseArray<ArrayList<HistoryItem>>) {
        if (map.size() == 0) {
            return
        }
        // Large key sets are queried in batches of at most 999 ids
        if (map.size() > 999) {
            var i = 0
            val batchSize = 999

            // The batch maps hold the same list objects as map, so rows that recursive calls add
            // land in the caller's lists.
            var tmpMap = LongSparseArray<ArrayList<HistoryItem>>(999)
            var tmpIndex = 0

            var mapIndex = i

            while (true) {
                val hasMore = mapIndex < map.size()
                if (!hasMore) {
                    break
                }

                val key = map.keyAt(mapIndex)
                tmpMap.put(key, map.valueAt(mapIndex))
                tmpIndex += 1

                // i counts ids in the current batch; at 999 the batch is queried and a new map is
                // started. For 2500 ids this gives batches of 999, 999 and 502.
                i++
                if (i == batchSize) {
                    loadItemsByDateIds(tmpMap)
                    tmpIndex = 0

                    i = 0
                    tmpMap = LongSparseArray<ArrayList<HistoryItem>>(999)
                }
                mapIndex += 1
            }

            // tmpIndex is zero only when the ids divided evenly, for example 1998 ids, so no empty
            // batch is queried.
            if (tmpIndex > 0) {
                loadItemsByDateIds(tmpMap)
            }
            return
        }
        // The column order here fixes the cursor indices 0 to 10 read below.
        val stringBuilder = StringBuilder("SELECT `id`,`start_time`,`end_time`,`name`,`calories`,`duration`,`dateId`,`start`,`passed`,`program_id`,`day_index` FROM `HistoryItem` WHERE `dateId` IN (")
        val size = map.size()
        // Adds one placeholder per key, so 3 keys give "?,?,?", matching the argCount bound below.
        StringUtil.appendPlaceholders(stringBuilder, size)
        stringBuilder.append(")")
        val argCount = size
        val sql = stringBuilder.toString()
        val statement = RoomSQLiteQuery.acquire(sql, argCount)
        var stmtIndex = 1
        for (i in 0 until map.size()) {
            statement.bindLong(stmtIndex, map.keyAt(i))
            stmtIndex++
        }
        val cursor = DBUtil.query(
            database, statement, false
        )
        try {
            val indexId = CursorUtil.getColumnIndex(cursor, "dateId")
            // With no dateId column there is nothing to match, so it returns; the finally block
            // still closes the cursor.
            if (indexId == -1) {
                return
            }
            while (cursor.moveToNext()) {
                // Rows with a null dateId, or with a dateId that has no list in map, are skipped.
                if (!cursor.isNull(indexId)) {
                    val key = cursor.getLong(indexId)
                    val items = map.get(key, null)
                    if (items != null) {
                        val historyItem = HistoryItem()
                        historyItem.id = cursor.getInt(0)
                        historyItem.startTime = cursor.getLong(1)
                        historyItem.endTime = cursor.getLong(2)
                        // name and start are the only columns that can be read as null; a null in
                        // a numeric column is read as 0.
                        historyItem.name =
                            if (cursor.isNull(3)) null else cursor.getString(3)
                        historyItem.calories = cursor.getInt(4)
                        historyItem.duration = cursor.getInt(5)
                        historyItem.date = cursor.getLong(6)
                        historyItem.start =
                            if (cursor.isNull(7)) null else cursor.getString(7)
                        // passed is stored as an integer, and any non-zero value counts as true.
                        historyItem.isPassed = cursor.getInt(8) != 0
                        historyItem.programId = cursor.getInt(9)
                        historyItem.dayIndex = cursor.getInt(10)
                        items.add(historyItem)
                    }
                }
            }
        } finally {
            // Closed in finally, so the cursor is released on an early return or an exception.
            cursor.close()
        }
    }
}
