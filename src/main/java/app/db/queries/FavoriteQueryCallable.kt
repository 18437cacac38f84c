/*
 * Runs a prepared Room query against the DAO's database and maps the cursor into one of two shapes
 * chosen by index. Index 0 reads a single nullable Boolean from the first column of the first row.
 * Any other value reads every row into a list of MealFavorite. In FoodMealDaoImpl, isFoodFavorite
 * builds index 0 and getMealFavorites builds index 1, and each hands the callable to a LiveData
 * that calls it again whenever its table changes, so the same bound statement runs many times and
 * is released only in finalize.
 */
package app.db.queries

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ConverterFoodId
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite
import food.FoodItem
import java.util.concurrent.Callable
import androidx.room.util.CursorUtil

class FavoriteQueryCallable(
    val dao: FoodMealDaoImpl,
    val statement: RoomSQLiteQuery,
    val index: Int
) : Callable<Any?> {

    override fun call(): Any? =
        when(this.index)  {
            // The cursor is opened without copying its rows (the false argument), and use closes
            // it even if mapping throws.
            0 -> DBUtil.query(dao.database, statement, false).use  {
                _cursor->
                val _result: kotlin.Boolean?
                if (_cursor.moveToFirst()) {
                    val _tmp: Int?
                    if (_cursor.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getInt(0)
                    }
                    // Yields null when no row matched or the column was NULL. It yields true for
                    // any nonzero value, for example 1 or 2, and false only for 0.
                    _result = _tmp?.let {
                            it != 0
                        }
                } else {
                    _result = null
                }
                _result
            }

            else -> DBUtil.query(dao.database, statement, false).use  {
                _cursor->
                val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptions")
                val _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy")
                val _cursorIndexOfFoodIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "foodList")
                val _result = ArrayList<MealFavorite>(_cursor.count)
                while(_cursor.moveToNext()) {
                    val _item: MealFavorite
                    val _tmpName: String?
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                    }
                    val _tmpDescription: String?
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                    }
                    val _tmpEnergy: Float
                    // Energy is read with no NULL check, unlike the text columns around it.
                    _tmpEnergy = _cursor.getFloat(_cursorIndexOfEnergy)
                    val _tmpFoodIdList: kotlin.collections.List<FoodItem>?
                    val _tmp_1: String?
                    if (_cursor.isNull(_cursorIndexOfFoodIdList)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfFoodIdList)
                    }
                    // The raw foodList text, possibly null, is handed to
                    // ConverterFoodId.fromString to become the FoodItem list stored on the
                    // MealFavorite.
                    _tmpFoodIdList = ConverterFoodId.fromString(_tmp_1)
                    _item = MealFavorite(_tmpName,_tmpDescription,_tmpEnergy,_tmpFoodIdList)
                    _result.add(_item)
                }
                _result
            }
        }

    /**
     * Releasing the pooled statement here rather than at the end of call() lets the LiveData rerun
     * the same bound query on every table change.
     */
    fun finalize() {
        statement.release()
    }

}
