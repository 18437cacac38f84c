/*
 * Runs a prepared Meal or DayMeal query and maps the result by index. Index 0 returns every
 * matching row as a list of Meal. Any other value returns the first row as a DayMeal, or null when
 * nothing matched. FoodMealDaoImpl.getMealsByDate uses index 0 through a one-shot Single, and
 * getDayMeal uses index 1 through a LiveData that reruns call() whenever DayMeal changes. Column
 * positions are looked up by name once per call, so a query that leaves out an expected column
 * throws before any row is read. The statement stays bound across calls and is released only in
 * finalize.
 */
package app.db.queries

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ConverterFoodId
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.DayMeal
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal
import food.FoodItem
import java.util.concurrent.Callable
import androidx.room.util.CursorUtil

class MealQueryCallable(
    val dao: FoodMealDaoImpl,
    val statement: RoomSQLiteQuery,
    val index: Int
) : Callable<Any?> {

    override fun call(): Any? =
        when(this.index)  {
            0-> {
                // The cursor is read in place rather than copied, and use closes it even if a
                // converter throws.
                DBUtil.query(dao.database, statement, false).use  {
                    _cursor->
                    val _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date")
                    val _cursorIndexOfRep = CursorUtil.getColumnIndexOrThrow(_cursor, "rep")
                    val _cursorIndexOfFoodList = CursorUtil.getColumnIndexOrThrow(_cursor, "foodList")
                    val _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time")
                    val _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy")
                    val _cursorIndexOfDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptions")
                    val _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder")
                    // The list is presized to the row count. An empty result yields an empty list,
                    // never null.
                    val _result = ArrayList<Meal>(_cursor.count)
                    while(_cursor.moveToNext()) {
                        val _item: Meal
                        val _tmpDate: Long
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                        val _tmpRep: Int
                        _tmpRep = _cursor.getInt(_cursorIndexOfRep)
                        val _tmpFoodList: kotlin.collections.List<FoodItem>
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfFoodList)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFoodList)
                        }
                        // The foodList text, possibly null, is turned into the FoodItem list by
                        // ConverterFoodId.fromString.
                        _tmpFoodList = ConverterFoodId.fromString(_tmp)
                        val _tmpTime: String?
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime)
                        }
                        // date, rep, foodList and time go through the Meal constructor, while
                        // energy, descriptions and isReminder are set on the object afterwards.
                        _item = Meal(_tmpDate,_tmpRep,_tmpFoodList,_tmpTime)
                        // energy is read as a Float with no NULL check, unlike descriptions and
                        // time.
                        _item.energy = _cursor.getFloat(_cursorIndexOfEnergy)
                        val _tmpDescriptions: String?
                        if (_cursor.isNull(_cursorIndexOfDescriptions)) {
                            _tmpDescriptions = null
                        } else {
                            _tmpDescriptions = _cursor.getString(_cursorIndexOfDescriptions)
                        }
                        _item.descriptions = _tmpDescriptions
                        val _tmpReminder: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfReminder)
                        // Any nonzero stored value, for example 1, becomes true; only 0 becomes
                        // false.
                        _tmpReminder = _tmp_1 != 0
                        _item.isReminder = _tmpReminder
                        _result.add(_item)
                    }
                    _result
                }
            }

            else -> DBUtil.query(dao.database, statement, false).use  {
                // This branch needs all thirteen DayMeal columns by these exact names: the date
                // plus twelve day_ totals.
                _cursor->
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
                val _result: DayMeal?
                if (_cursor.moveToFirst()) {
                    val _tmpDate: Long
                    _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                    // The date goes into the constructor, and the twelve totals are assigned
                    // afterwards, each read as a Float with no NULL check.
                    _result = DayMeal(_tmpDate)
                    _result.day_carbon = _cursor.getFloat(_cursorIndexOfDayCarbon)
                    _result.day_protein = _cursor.getFloat(_cursorIndexOfDayProtein)
                    _result.day_energy = _cursor.getFloat(_cursorIndexOfDayEnergy)
                    _result.day_fat = _cursor.getFloat(_cursorIndexOfDayFat)
                    _result.day_fiber = _cursor.getFloat(_cursorIndexOfDayFiber)
                    _result.day_potassium = _cursor.getFloat(_cursorIndexOfDayPotassium)
                    _result.day_vitamin_a = _cursor.getFloat(_cursorIndexOfDayVitaminA)
                    _result.day_vitamin_c = _cursor.getFloat(_cursorIndexOfDayVitaminC)
                    _result.day_calcium = _cursor.getFloat(_cursorIndexOfDayCalcium)
                    _result.day_iron = _cursor.getFloat(_cursorIndexOfDayIron)
                    _result.day_saturated_fat = _cursor.getFloat(_cursorIndexOfDaySaturatedFat)
                    _result.day_sodium = _cursor.getFloat(_cursorIndexOfDaySodium)
                } else {
                    _result = null
                }
                _result
            }
        }

    /**
     * Release is left to finalize so the LiveData can rerun the same bound statement on every
     * change.
     */
    fun finalize() {
        statement.release()
    }

}
