/*
 * Runs one of two single-pass Room reads over the given RoomSQLiteQuery, chosen by caseIndex. Case
 * 0 maps rows to HistoryItem objects through a HistoryDaoImpl, and any other value maps rows to
 * FoodItem objects through a FoodMealDaoImpl. Neither read opens a transaction. Each resolves its
 * column indices once, copies every row into a new object in cursor order, and closes the cursor
 * in a finally block.
 */
package app.db.queries

import androidx.room.util.DBUtil
import androidx.room.RoomSQLiteQuery
import app.dispatch.HistoryDaoImpl
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ConverterServing
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem
import food.FoodItem
import java.util.concurrent.Callable
import androidx.room.util.CursorUtil

class HistoryItemsCallable(
    val source: Any,
    val sqlQuery: RoomSQLiteQuery,
    val caseIndex: Int
) : Callable<Any?> {

    /**
     * A source of the wrong DAO type for the chosen case throws ClassCastException before the
     * query runs.
     */
    override fun call(): Any? {
        return when (caseIndex) {
            0 -> callHistory()
            else -> callFoods()
        }
    }

    private fun callHistory(): List<HistoryItem> = with(source as HistoryDaoImpl) {
        // No transaction here, because the query runs alone with no second lookup.
        val _cursor = DBUtil.query(database, sqlQuery, false)
        try {
            // All eleven indices are resolved before the loop. A missing column throws
            // IllegalArgumentException, and the cursor is still closed.
            val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time")
            val _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time")
            val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories")
            val _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration")
            // The column named dateId is what ends up in the item's date field.
            val _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId")
            val _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start")
            val _cursorIndexOfPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "passed")
            val _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id")
            val _cursorIndexOfDayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "day_index")
            val _result = ArrayList<HistoryItem>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: HistoryItem
                val _tmpId: Int
                // Integer, long and boolean columns are read without a null check, while name and
                // start keep a null column as null.
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpStartTime: Long
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime)
                val _tmpEndTime: Long
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpCalories: Int
                _tmpCalories = _cursor.getInt(_cursorIndexOfCalories)
                val _tmpDuration: Int
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration)
                val _tmpDate: Long
                _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                val _tmpStart: String?
                if (_cursor.isNull(_cursorIndexOfStart)) {
                    _tmpStart = null
                } else {
                    _tmpStart = _cursor.getString(_cursorIndexOfStart)
                }
                val _tmpPassed: Boolean
                // A stored 0 gives false; any other integer, such as 1, gives true.
                _tmpPassed = _cursor.getInt(_cursorIndexOfPassed) != 0
                val _tmpProgramId: Int
                _tmpProgramId = _cursor.getInt(_cursorIndexOfProgramId)
                val _tmpDayIndex: Int
                _tmpDayIndex = _cursor.getInt(_cursorIndexOfDayIndex)
                // Built with the no-argument constructor, then every field is set from the values
                // read above.
                _item = HistoryItem()
                _item.id = _tmpId
                _item.startTime = _tmpStartTime
                _item.endTime = _tmpEndTime
                _item.name = _tmpName
                _item.calories = _tmpCalories
                _item.duration = _tmpDuration
                _item.date = _tmpDate
                _item.start = _tmpStart
                _item.isPassed = _tmpPassed
                _item.programId = _tmpProgramId
                _item.dayIndex = _tmpDayIndex
                _result.add(_item)
            }
            // Zero rows give an empty list, never null.
            return _result
        } finally {
            _cursor.close()
        }
    }

    /**
     * Maps rows exactly as callFavoriteFoods in HistoryDatesCallable does, so a change to the
     * FoodItem columns has to be made in both places.
     */
    private fun callFoods(): List<FoodItem> = with(source as FoodMealDaoImpl) {
        val _cursor = DBUtil.query(database, sqlQuery, false)
        try {
            // All ten column indices are resolved up front; a missing one throws
            // IllegalArgumentException before any row is read.
            val _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "servings")
            val _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite")
            val _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "scale")
            val _cursorIndexOfDefaultServingIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultServingIndex")
            val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName")
            val _result = ArrayList<FoodItem>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: FoodItem
                val _tmp: String?
                _tmp = (if (_cursor.isNull(_cursorIndexOfServings)) null else _cursor.getString(_cursorIndexOfServings))
                // A null servings column still passes null into ConverterServing.fromString rather
                // than skipping the call.
                val _tmpServings = ConverterServing.fromString(_tmp)
                val _tmpIsFavorite: Boolean
                // Non-zero means favourite: 1 gives true, 0 gives false.
                _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0
                val _tmpScale: Float
                _tmpScale = _cursor.getFloat(_cursorIndexOfScale)
                val _tmpDefaultServingIndex: Int
                _tmpDefaultServingIndex = _cursor.getInt(_cursorIndexOfDefaultServingIndex)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                val _tmpType: String?
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType)
                }
                val _tmpId: Long?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    // id is a nullable Long, so a null column stays null instead of becoming a
                    // number.
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpBrandName: String?
                if (_cursor.isNull(_cursorIndexOfBrandName)) {
                    _tmpBrandName = null
                } else {
                    _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName)
                }
                // Fields are set after construction, from the values read above.
                _item = FoodItem()
                _item.servings = _tmpServings
                _item.isFavorite = _tmpIsFavorite
                _item.scale = _tmpScale
                _item.defaultServingIndex = _tmpDefaultServingIndex
                _item.name = _tmpName
                _item.url = _tmpUrl
                _item.type = _tmpType
                _item.id = _tmpId
                _item.description = _tmpDescription
                _item.brandName = _tmpBrandName
                _result.add(_item)
            }
            // An empty cursor yields an empty list.
            return _result
        } finally {
            _cursor.close()
        }
    }

    protected fun finalize() {
        when (caseIndex) {
            // Both branches release the query, so it goes back to Room's pool whichever read ran,
            // and it must not be executed after that.
            0 -> sqlQuery.release()
            else -> sqlQuery.release()
        }
    }
}
