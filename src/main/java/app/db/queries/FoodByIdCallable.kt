/*
 * Runs the bound select-by-id statement and turns its first row into a FoodItem, reading each
 * column by name and converting the servings text through ConverterServing.
 * FoodMealDaoImpl.getFoodById binds the id, wraps this callable in a RoomCallable and returns it
 * as a Single. An empty result therefore reaches the subscriber as an EmptyQueryResultException
 * error, not as a value.
 */
package app.db.queries

import app.db.core.EmptyQueryResultException
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import food.FoodItem
import androidx.room.util.CursorUtil

/**
 * Loads the single Food row matching the id bound into statement. It never returns null.
 */
class FoodByIdCallable(
    val dao: FoodMealDaoImpl,
    val statement: RoomSQLiteQuery,
) : java.util.concurrent.Callable<Any?> {

    override fun call(): Any? {
        
        // The cursor is read in place without copying, and use closes it on both the normal path
        // and the throw below.
        return DBUtil.query(dao.database, statement, false).use  {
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
            // Only the first row is used and any further rows are ignored. moveToFirst returning
            // false is the only empty case.
            val _result: FoodItem?
            if (_cursor.moveToFirst()) {
                _result = FoodItem().apply {
                    this.servings =
                            telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ConverterServing.fromString(if (_cursor.isNull(_cursorIndexOfServings)) null else _cursor.getString(_cursorIndexOfServings))
                    // isFavorite, scale and defaultServingIndex are read as primitives without
                    // NULL checks. The text and id columns map NULL to null. Any nonzero
                    // isFavorite becomes true.
                    this.isFavorite =  _cursor.getInt(_cursorIndexOfIsFavorite) != 0
                    this.scale =  _cursor.getFloat(_cursorIndexOfScale)
                    this.defaultServingIndex =  _cursor.getInt(_cursorIndexOfDefaultServingIndex)
                    this.name =  if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
                    this.url =  if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl)
                    this.type =  if (_cursor.isNull(_cursorIndexOfType)) null else _cursor.getString(_cursorIndexOfType)
                    this.id =  if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getLong(_cursorIndexOfId)
                    this.description =  if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
                    this.brandName =  if (_cursor.isNull(_cursorIndexOfBrandName)) null else _cursor.getString(_cursorIndexOfBrandName)
                }
            
            } else {
                _result = null
            }
            // The thrown message carries the statement's SQL text, so the failing query shows up
            // in the error the Single delivers.
            if (_result == null) {
                throw EmptyQueryResultException("Query returned empty result set: " + statement.sql)
            }
            _result
        }
    }

    /**
     * The statement goes back to Room's pool only when this object is finalized, not after call()
     * returns.
     */
    fun finalize() {
        statement.release()
    }

}
