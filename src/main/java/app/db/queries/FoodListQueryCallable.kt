/*
 * Runs a prepared list query and maps every row to an object, with index choosing the row type.
 * Index 0 builds FoodItem values from the Food columns; any other value builds UserObject values
 * from date, weight and height. FoodMealDaoImpl.getCustomFoods passes index 0, and the result
 * feeds a LiveData that reruns call() when Food changes. Each branch resolves column positions by
 * name once, then walks the cursor with moveToNext from before the first row, so an empty result
 * gives an empty list rather than null. The bound statement stays alive across calls and is
 * released only in finalize.
 */
package app.db.queries

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ConverterServing
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.UserObject
import food.FoodItem
import java.util.concurrent.Callable
import androidx.room.util.CursorUtil

/**
 * dao is untyped because index 0 needs a FoodMealDaoImpl and every other index needs a
 * UserDao_Impl. A mismatched pair fails the cast with ClassCastException when call() runs.
 */
class FoodListQueryCallable(
    val dao: Any,
    val statement: RoomSQLiteQuery,
    val index: Int
) : Callable<Any?> {

    /**
     * The declared return type is non-null Any because both branches yield an ArrayList, which may
     * be empty.
     */
    override fun call(): Any =
        when(this.index)  {
            // The cursor is opened without copying its rows, and use closes it whether mapping
            // finishes or throws.
            0 -> DBUtil.query((dao as FoodMealDaoImpl).database, statement, false).use  {
                _cursor->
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
                // The list is presized to the cursor's row count so that adding rows does not have
                // to grow it.
                val _result = ArrayList<FoodItem>(_cursor.count)
                while(_cursor.moveToNext()) {
                    val _item: FoodItem
                    val _tmp: String?
                    if (_cursor.isNull(_cursorIndexOfServings)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfServings)
                    }
                    // The servings text, possibly null, goes through ConverterServing.fromString
                    // before being set on the new FoodItem.
                    val _tmpServings = ConverterServing.fromString(_tmp)
                    _item = FoodItem()
                    _item.servings = _tmpServings
                    val _tmpIsFavorite: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite)
                    // Any nonzero stored value, such as 1, becomes true; only 0 becomes false.
                    _tmpIsFavorite = _tmp_1 != 0
                    _item.isFavorite = _tmpIsFavorite
                    val _tmpScale: Float
                    _tmpScale = _cursor.getFloat(_cursorIndexOfScale)
                    _item.scale = _tmpScale
                    val _tmpDefaultServingIndex: Int
                    // scale and defaultServingIndex are read as primitives without NULL checks,
                    // unlike the nullable columns that follow.
                    _tmpDefaultServingIndex = _cursor.getInt(_cursorIndexOfDefaultServingIndex)
                    _item.defaultServingIndex = _tmpDefaultServingIndex
                    val _tmpName: String?
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                    }
                    _item.name = _tmpName
                    val _tmpUrl: String?
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                    }
                    _item.url = _tmpUrl
                    val _tmpType: String?
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType)
                    }
                    _item.type = _tmpType
                    // id is nullable, so a NULL id stays null instead of turning into 0.
                    val _tmpId: Long?
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                    }
                    _item.id = _tmpId
                    val _tmpDescription: String?
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                    }
                    _item.description = _tmpDescription
                    val _tmpBrandName: String?
                    if (_cursor.isNull(_cursorIndexOfBrandName)) {
                        _tmpBrandName = null
                    } else {
                        _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName)
                    }
                    _item.brandName = _tmpBrandName
                    _result.add(_item)
                }
                _result
            }

            else -> DBUtil.query((dao as UserDao_Impl).database, statement, false).use  {
                // This branch casts dao to UserDao_Impl, so it fails at call time if given a
                // FoodMealDaoImpl. It needs date, weight and height columns by these exact names.
                _cursor->
                val _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date")
                val _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight")
                val _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height")
                val _result = ArrayList<UserObject>(_cursor.count)
                while(_cursor.moveToNext()) {
                    val _item: UserObject
                    // date, weight and height are all read as primitives with no NULL checks and
                    // set on a fresh UserObject.
                    val _tmpDate: Long
                    _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                    val _tmpWeight: Float
                    _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight)
                    val _tmpHeight: Float
                    _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight)
                    _item = UserObject()
                    _item.date = _tmpDate
                    _item.weight = _tmpWeight
                    _item.height = _tmpHeight
                    _result.add(_item)
                }
                _result
            }
        }

    /**
     * Released here and not at the end of call(), so repeated calls can reuse the same bound
     * statement.
     */
    fun finalize() {
        statement.release()
    }

}
