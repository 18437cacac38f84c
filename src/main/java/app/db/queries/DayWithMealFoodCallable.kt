/*
 * Runs one of three Room jobs picked by caseIndex, each returning at most one object or null. Case
 * 0 and the default case share a pattern inside a transaction. A first cursor pass collects each
 * distinct non-null date as a key in a LongSparseArray of empty lists, and that map goes to the
 * DAO's loader, loadItemsByDateIds or fillMeals. Only the first row then becomes the result, with
 * its list looked up by date. Case 1 inserts one Meal through the DAO's abort insert adapter, and
 * source must be a HistoryDaoImpl for case 0 and a FoodMealDaoImpl otherwise.
 */
package app.db.queries

import androidx.room.util.DBUtil
import androidx.room.RoomSQLiteQuery
import app.dispatch.HistoryDaoImpl
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.DayMeal
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.DayWithMealFood
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal
import java.util.concurrent.Callable
import androidx.room.util.CursorUtil
import androidx.collection.LongSparseArray

class DayWithMealFoodCallable(
    val caseIndex: Int,
    val source: Any,
    val argument: Any
) : Callable<Any?> {

    /**
     * Any caseIndex besides 0 and 1 runs the day-with-meals read, and argument must then be a
     * RoomSQLiteQuery.
     */
    override fun call(): Any? {
        return when (caseIndex) {
            0 -> callHistoryDate()
            1 -> insertMeal()
            else -> callDayWithMeals()
        }
    }

    /**
     * Returns null when the query yields no rows. Extra rows still add keys to the map, but only
     * the first row becomes the result.
     */
    private fun callHistoryDate(): HistoryDateWithItem? = with(source as HistoryDaoImpl) {
        database.beginTransaction()
        try {
            val _cursor = DBUtil.query(database, argument as RoomSQLiteQuery, true)
            try {
                val _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date")
                // Example: rows dated 300, 300, 400 give keys 300 and 400 with one list each, even
                // though only the first row, dated 300, is returned.
                val _collectionHistoryItems = LongSparseArray<ArrayList<HistoryItem>>()
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfDate)) {
                        val _tmpKey = _cursor.getLong(_cursorIndexOfDate)
                        // Keeps the first list for a date that repeats rather than replacing it.
                        if(_collectionHistoryItems.get(_tmpKey, null) == null) {
                            _collectionHistoryItems.put(_tmpKey, ArrayList())
                        }
                    }
                }
                // Rewinds after the key pass; moveToFirst below repositions to row 0 in any case.
                _cursor.moveToPosition(-1)
                // Called once all keys are in. The lookup below reads the list back from this same
                // map, so whatever ends up in it becomes historyItems.
                loadItemsByDateIds(_collectionHistoryItems)
                var _result: HistoryDateWithItem? = null
                // False on an empty cursor, which leaves _result null.
                if (_cursor.moveToFirst()) {
                    val _item: HistoryDateWithItem
                    var _tmpHistoryDate: HistoryDate? = null
                    // A null date leaves date null, and that row also has no map key.
                    if (!(_cursor.isNull(_cursorIndexOfDate))) {
                        _tmpHistoryDate = HistoryDate(_cursor.getLong(_cursorIndexOfDate))
                    }
                    var _tmpHistoryItemsCollection: ArrayList<HistoryItem>? = null
                    if (!_cursor.isNull(_cursorIndexOfDate)) {
                        _tmpHistoryItemsCollection = _collectionHistoryItems.get(_cursor.getLong(_cursorIndexOfDate), null)
                    }
                    // A null date or a date missing from the map gives an empty list rather than
                    // null.
                    if (_tmpHistoryItemsCollection == null) {
                        _tmpHistoryItemsCollection = ArrayList()
                    }
                    _item = HistoryDateWithItem()
                    _item.date = _tmpHistoryDate
                    _item.historyItems = _tmpHistoryItemsCollection
                    _result = _item
                }
                // Reached with either a built item or null, so an empty result still commits.
                database.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * This is a single insert under a transaction. An exception skips setTransactionSuccessful(),
     * and endTransaction() ends the transaction unmarked. It always returns null.
     */
    private fun insertMeal(): Any? = with(source as FoodMealDaoImpl) {
        database.beginTransaction()
        try {
            // inserts a single entity
            mealAbortInsertAdapter.insert(argument as Meal)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        null
    }

    /**
     * The lists are keyed by date and filled by fillMeals. Only the first row is returned,
     * or null when there are no rows.
     */
    private fun callDayWithMeals(): DayWithMealFood? = with(source as FoodMealDaoImpl) {
        // The transaction opens before the query, so the row read and fillMeals run inside it
        // together.
        database.beginTransaction()
        try {
            val _cursor = DBUtil.query(database, argument as RoomSQLiteQuery, true)
            try {
                // All thirteen column indices are resolved before any row. A missing column throws
                // IllegalArgumentException, the cursor closes, and the transaction ends without
                // being marked successful.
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
                // Filled from every row, although only the first row is returned. Each distinct
                // non-null date gets one list.
                val _collectionMealWithFoodList = LongSparseArray<ArrayList<Meal>>()
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfDate)) {
                        val _tmpKey = _cursor.getLong(_cursorIndexOfDate)
                        if(_collectionMealWithFoodList.get(_tmpKey, null) == null) {
                            _collectionMealWithFoodList.put(_tmpKey, ArrayList())
                        }
                    }
                }
                _cursor.moveToPosition(-1)
                // Handed the map once every key is present; the list for the first row's date is
                // read back from it below.
                fillMeals(_collectionMealWithFoodList)
                var _result: DayWithMealFood? = null
                // An empty cursor skips all of this and returns null.
                if (_cursor.moveToFirst()) {
                    val _item: DayWithMealFood
                    var _tmpDayMeal: DayMeal? = null
                    // The DayMeal is built unless all thirteen columns are null. A row with its
                    // date set and every nutrient null still produces a DayMeal, while a row that
                    // is null in every column leaves dayMeal null.
                    if (! (_cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfDayCarbon) && _cursor.isNull(_cursorIndexOfDayProtein) && _cursor.isNull(_cursorIndexOfDayEnergy) && _cursor.isNull(_cursorIndexOfDayFat) && _cursor.isNull(_cursorIndexOfDayFiber) && _cursor.isNull(_cursorIndexOfDayPotassium) && _cursor.isNull(_cursorIndexOfDayVitaminA) && _cursor.isNull(_cursorIndexOfDayVitaminC) && _cursor.isNull(_cursorIndexOfDayCalcium) && _cursor.isNull(_cursorIndexOfDayIron) && _cursor.isNull(_cursorIndexOfDaySaturatedFat) && _cursor.isNull(_cursorIndexOfDaySodium))) {
                        val _tmpDate: Long
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                        // The date goes into the constructor, and the twelve nutrient totals are
                        // assigned afterwards.
                        _tmpDayMeal = DayMeal(_tmpDate)
                        val _tmpDay_carbon: Float
                        _tmpDay_carbon = _cursor.getFloat(_cursorIndexOfDayCarbon)
                        _tmpDayMeal.day_carbon = _tmpDay_carbon
                        val _tmpDay_protein: Float
                        _tmpDay_protein = _cursor.getFloat(_cursorIndexOfDayProtein)
                        _tmpDayMeal.day_protein = _tmpDay_protein
                        val _tmpDay_energy: Float
                        _tmpDay_energy = _cursor.getFloat(_cursorIndexOfDayEnergy)
                        _tmpDayMeal.day_energy = _tmpDay_energy
                        val _tmpDay_fat: Float
                        _tmpDay_fat = _cursor.getFloat(_cursorIndexOfDayFat)
                        _tmpDayMeal.day_fat = _tmpDay_fat
                        val _tmpDay_fiber: Float
                        _tmpDay_fiber = _cursor.getFloat(_cursorIndexOfDayFiber)
                        _tmpDayMeal.day_fiber = _tmpDay_fiber
                        val _tmpDay_potassium: Float
                        _tmpDay_potassium = _cursor.getFloat(_cursorIndexOfDayPotassium)
                        _tmpDayMeal.day_potassium = _tmpDay_potassium
                        val _tmpDay_vitamin_a: Float
                        _tmpDay_vitamin_a = _cursor.getFloat(_cursorIndexOfDayVitaminA)
                        _tmpDayMeal.day_vitamin_a = _tmpDay_vitamin_a
                        val _tmpDay_vitamin_c: Float
                        _tmpDay_vitamin_c = _cursor.getFloat(_cursorIndexOfDayVitaminC)
                        _tmpDayMeal.day_vitamin_c = _tmpDay_vitamin_c
                        val _tmpDay_calcium: Float
                        _tmpDay_calcium = _cursor.getFloat(_cursorIndexOfDayCalcium)
                        _tmpDayMeal.day_calcium = _tmpDay_calcium
                        val _tmpDay_iron: Float
                        _tmpDay_iron = _cursor.getFloat(_cursorIndexOfDayIron)
                        _tmpDayMeal.day_iron = _tmpDay_iron
                        val _tmpDay_saturated_fat: Float
                        _tmpDay_saturated_fat = _cursor.getFloat(_cursorIndexOfDaySaturatedFat)
                        _tmpDayMeal.day_saturated_fat = _tmpDay_saturated_fat
                        val _tmpDay_sodium: Float
                        _tmpDay_sodium = _cursor.getFloat(_cursorIndexOfDaySodium)
                        _tmpDayMeal.day_sodium = _tmpDay_sodium
                    }
                    var _tmpMealWithFoodListCollection: ArrayList<Meal>? = null
                    // The list lookup depends only on the date column, whether or not dayMeal was
                    // built.
                    if (!_cursor.isNull(_cursorIndexOfDate)) {
                        _tmpMealWithFoodListCollection = _collectionMealWithFoodList.get(_cursor.getLong(_cursorIndexOfDate), null)
                    }
                    // Keeps mealWithFoodList non-null even when dayMeal is null.
                    if (_tmpMealWithFoodListCollection == null) {
                        _tmpMealWithFoodListCollection = ArrayList()
                    }
                    _item = DayWithMealFood()
                    _item.dayMeal = _tmpDayMeal
                    _item.mealWithFoodList = _tmpMealWithFoodListCollection
                    _result = _item
                }
                // Runs only if nothing above threw, with _result holding either the built item or
                // null.
                database.setTransactionSuccessful()
                return _result
            } finally {
                // The cursor closes before endTransaction() ends the transaction because this finally
                // is nested inside.
                _cursor.close()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Releases the query when the collector reclaims this object, not when call() returns. Case 1
     * holds a Meal, not a query, and matches no branch.
     */
    protected fun finalize() {
        when (caseIndex) {
            0 -> (argument as RoomSQLiteQuery).release()
            2 -> (argument as RoomSQLiteQuery).release()
        }
    }
}
