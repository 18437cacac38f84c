/*
 * Runs one of three Room database jobs chosen by caseIndex, casting source to the DAO that owns
 * the database and argument to the job's input. The history read walks its cursor twice. The first
 * pass collects each distinct non-null date into a LongSparseArray of empty lists. After
 * loadItemsByDateIds is handed that map, the second pass builds one HistoryDateWithItem per row.
 * The meal insert reuses one statement from the DAO's insert adapter for the whole list inside a
 * transaction, and the day-meal read maps each row's date and twelve nutrient columns to a
 * DayMeal.
 */
package app.db.queries

import androidx.room.util.DBUtil
import androidx.room.RoomSQLiteQuery
import app.dispatch.HistoryDaoImpl
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.DayMeal
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal
import java.util.concurrent.Callable
import androidx.room.util.CursorUtil
import androidx.collection.LongSparseArray

/**
 * caseIndex 0 reads history dates, 1 inserts a list of Meal, and any other value reads day meals.
 * argument must be an RoomSQLiteQuery for 0 and 2, and an ArrayList<Meal> for 1.
 */
@Suppress("UNCHECKED_CAST")
class DayMealCallable(
    val caseIndex: Int,
    val source: Any,
    val argument: Any
) : Callable<Any?> {

    /**
     * Only caseIndex picks the branch. A source of the wrong type throws ClassCastException before
     * any transaction begins, while a wrong argument throws inside the try, so endTransaction
     * still runs.
     */
    override fun call(): Any? {
        return when (caseIndex) {
            0 -> callHistoryDates()
            1 -> insertMeals()
            else -> callDayMeals()
        }
    }

    /**
     * The query and loadItemsByDateIds run inside one transaction, so the date rows and the item
     * lookup share it.
     */
    private fun callHistoryDates(): List<HistoryDateWithItem> = with(source as HistoryDaoImpl) {
        database.beginTransaction()
        try {
            val _cursor = DBUtil.query(database, argument as RoomSQLiteQuery, true)
            try {
                val _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date")
                // Keyed by date, with exactly one list per distinct non-null date. Example: dates
                // 100, 100, 200 give keys 100 and 200, and both rows dated 100 later receive the
                // same list object.
                val _collectionHistoryItems = LongSparseArray<ArrayList<HistoryItem>>()
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfDate)) {
                        val _tmpKey = _cursor.getLong(_cursorIndexOfDate)
                        // The get-then-put keeps the first list for a repeated date instead of
                        // replacing it.
                        if(_collectionHistoryItems.get(_tmpKey, null) == null) {
                            _collectionHistoryItems.put(_tmpKey, ArrayList())
                        }
                    }
                }
                // Rewinds to before the first row. Without this, the second moveToNext loop would
                // start past the last row and return an empty list.
                _cursor.moveToPosition(-1)
                // Receives the map once every key is present. The second pass only reads lists
                // back out of it by date, so whatever ends up in them becomes historyItems.
                loadItemsByDateIds(_collectionHistoryItems)
                // Capacity is the row count: one result per row, including rows whose date is
                // null.
                val _result = ArrayList<HistoryDateWithItem>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: HistoryDateWithItem
                    var _tmpHistoryDate: HistoryDate? = null
                    // A null date leaves the HistoryDate null instead of reading the column as a
                    // number.
                    if (!(_cursor.isNull(_cursorIndexOfDate))) {
                        _tmpHistoryDate = HistoryDate(_cursor.getLong(_cursorIndexOfDate))
                    }
                    var _tmpHistoryItemsCollection: ArrayList<HistoryItem>? = null
                    if (!_cursor.isNull(_cursorIndexOfDate)) {
                        _tmpHistoryItemsCollection = _collectionHistoryItems.get(_cursor.getLong(_cursorIndexOfDate), null)
                    }
                    // Rows with a null date have no map entry, so they get a fresh empty list and
                    // historyItems is never null.
                    if (_tmpHistoryItemsCollection == null) {
                        _tmpHistoryItemsCollection = ArrayList()
                    }
                    _item = HistoryDateWithItem()
                    _item.date = _tmpHistoryDate
                    _item.historyItems = _tmpHistoryItemsCollection
                    _result.add(_item)
                }
                // This marks success only when nothing threw; endTransaction() always ends the transaction.
                database.setTransactionSuccessful()
                return _result
            } finally {
                // Closed before the outer finally ends the transaction, whether the read succeeded
                // or threw.
                _cursor.close()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns null in every case, so a caller learns only success or an exception.
     */
    private fun insertMeals(): Any? = with(source as FoodMealDaoImpl) {
        database.beginTransaction()
        try {
            val adapter = mealInsertAdapter
            // The cast does not check element types; a non-Meal element fails during the loop,
            // before setTransactionSuccessful is reached.
            val meals = argument as ArrayList<Meal>
            // acquire() takes a statement, bind() binds an entity to it, release() returns it
            val statement = adapter.acquire()
            try {
                // An empty list inserts nothing but still commits the empty transaction. If
                // executeInsert throws on, say, the third meal, the first two inserts are rolled
                // back because the transaction is never marked successful.
                for (meal in meals) {
                    adapter.bind(statement, meal)
                    // executes the insert
                    statement.executeInsert()
                }
            } finally {
                // Runs before the transaction ends, so the statement goes back to the adapter even
                // when an insert throws.
                adapter.release(statement)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        null
    }

    /**
     * A single query with no follow-up lookup, so unlike the history read it opens no transaction.
     */
    private fun callDayMeals(): List<DayMeal> = with(source as FoodMealDaoImpl) {
        val _cursor = DBUtil.query(database, argument as RoomSQLiteQuery, false)
        try {
            // All thirteen column indices are resolved before any row is read. A column missing
            // from the query makes getColumnIndexOrThrow throw IllegalArgumentException, and the
            // finally still closes the cursor.
            val _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date")
            val _cursorIndexOfDayCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "day_carbon")
            val _cursorIndexOfDayProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "day_protein")
            val _cursorIndexOfDayEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "day_energy")
            val _cursorIndexOfDayFat = CursorUtil.getColumnIndexOrThrow(_cursor, "day_fat")
            val _cursorIndexOfDayFiber = CursorUtil.getColumnIndexOrThrow(_cursor, "day_fiber")
            val _cursorIndexOfDayPotassium = CursorUtil.getColumnIndexOrThrow(_cursor, "day_potassium")
            val _cursorIndexOfDayVitaminA = CursorUtil.getColumnIndexOrThrow(_cursor, "day_vitamin_a")
            val _cursorIndexOfDayVitaminC = CursorUtil.getColumnIndexOrThrow(_cursor, "day_vitamin_c")
            val _cursorIndexOfDayCalcium = CursorUtil.getColumnIndexOrThrow(_cursor, "day_calcium")
            val _cursorIndexOfDayIron = CursorUtil.getColumnIndexOrThrow(_cursor, "day_iron")
            val _cursorIndexOfDaySaturatedFat = CursorUtil.getColumnIndexOrThrow(_cursor, "day_saturated_fat")
            val _cursorIndexOfDaySodium = CursorUtil.getColumnIndexOrThrow(_cursor, "day_sodium")
            // One DayMeal per row in cursor order; zero rows give an empty list, never null.
            val _result = ArrayList<DayMeal>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: DayMeal
                val _tmpDate: Long
                _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                // The date is passed to the constructor, and each nutrient total is set afterwards
                // as a property.
                _item = DayMeal(_tmpDate)
                val _tmpDay_carbon: Float
                // Every nutrient column is read with getFloat, so a stored integer such as 250
                // arrives as 250.0f.
                _tmpDay_carbon = _cursor.getFloat(_cursorIndexOfDayCarbon)
                _item.day_carbon = _tmpDay_carbon
                val _tmpDay_protein: Float
                _tmpDay_protein = _cursor.getFloat(_cursorIndexOfDayProtein)
                _item.day_protein = _tmpDay_protein
                val _tmpDay_energy: Float
                _tmpDay_energy = _cursor.getFloat(_cursorIndexOfDayEnergy)
                _item.day_energy = _tmpDay_energy
                val _tmpDay_fat: Float
                _tmpDay_fat = _cursor.getFloat(_cursorIndexOfDayFat)
                _item.day_fat = _tmpDay_fat
                val _tmpDay_fiber: Float
                _tmpDay_fiber = _cursor.getFloat(_cursorIndexOfDayFiber)
                _item.day_fiber = _tmpDay_fiber
                val _tmpDay_potassium: Float
                _tmpDay_potassium = _cursor.getFloat(_cursorIndexOfDayPotassium)
                _item.day_potassium = _tmpDay_potassium
                val _tmpDay_vitamin_a: Float
                _tmpDay_vitamin_a = _cursor.getFloat(_cursorIndexOfDayVitaminA)
                _item.day_vitamin_a = _tmpDay_vitamin_a
                val _tmpDay_vitamin_c: Float
                _tmpDay_vitamin_c = _cursor.getFloat(_cursorIndexOfDayVitaminC)
                _item.day_vitamin_c = _tmpDay_vitamin_c
                val _tmpDay_calcium: Float
                _tmpDay_calcium = _cursor.getFloat(_cursorIndexOfDayCalcium)
                _item.day_calcium = _tmpDay_calcium
                val _tmpDay_iron: Float
                _tmpDay_iron = _cursor.getFloat(_cursorIndexOfDayIron)
                _item.day_iron = _tmpDay_iron
                val _tmpDay_saturated_fat: Float
                _tmpDay_saturated_fat = _cursor.getFloat(_cursorIndexOfDaySaturatedFat)
                _item.day_saturated_fat = _tmpDay_saturated_fat
                val _tmpDay_sodium: Float
                _tmpDay_sodium = _cursor.getFloat(_cursorIndexOfDaySodium)
                _item.day_sodium = _tmpDay_sodium
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
        }
    }

    /**
     * Case 1 holds a list, not a query, so it is skipped; casting it to RoomSQLiteQuery would throw.
     */
    protected fun finalize() {
        when (caseIndex) {
            // release() hands the query back to Room's shared pool, so it must not be run after
            // this.
            0 -> (argument as RoomSQLiteQuery).release()
            2 -> (argument as RoomSQLiteQuery).release()
        }
    }
}
