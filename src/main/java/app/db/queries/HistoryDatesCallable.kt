/*
 * Runs one of two Room reads over the same RoomSQLiteQuery, chosen by caseIndex: 0 builds
 * HistoryDateWithItem objects and any other value builds FoodItem objects. The history read opens
 * a transaction and walks the cursor once to collect each distinct non-null date into a
 * LongSparseArray of empty lists. It hands that map to loadItemsByDateIds, then rewinds and walks
 * again, building one result per row with its list looked up by date. The food read makes a single
 * pass, turning each row into a FoodItem with servings decoded by ConverterServing.
 */
package app.db.queries

import androidx.room.util.DBUtil
import androidx.room.RoomSQLiteQuery
import app.dispatch.HistoryDaoImpl
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ConverterServing
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem
import food.FoodItem
import java.util.concurrent.Callable
import androidx.room.util.CursorUtil
import androidx.collection.LongSparseArray

class HistoryDatesCallable(
    val source: Any,
    val sqlQuery: RoomSQLiteQuery,
    val caseIndex: Int
) : Callable<Any?> {

    /**
     * source must be a HistoryDaoImpl for case 0 and a FoodMealDaoImpl for any other value;
     * otherwise the cast in the chosen method throws ClassCastException.
     */
    override fun call(): Any? {
        return when (caseIndex) {
            0 -> callHistoryDates()
            else -> callFavoriteFoods()
        }
    }

    private fun callHistoryDates(): List<HistoryDateWithItem> = with(source as HistoryDaoImpl) {
        database.beginTransaction()
        try {
            val _cursor = DBUtil.query(database, sqlQuery, true)
            try {
                val _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date")
                // Example: dates 100, 100 and null give one key, 100. Both rows dated 100 end up
                // holding the same list object, and the null row gets its own empty list.
                val _collectionHistoryItems = LongSparseArray<ArrayList<HistoryItem>>()
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfDate)) {
                        val _tmpKey = _cursor.getLong(_cursorIndexOfDate)
                        // A repeated date keeps its first list.
                        if(_collectionHistoryItems.get(_tmpKey, null) == null) {
                            _collectionHistoryItems.put(_tmpKey, ArrayList())
                        }
                    }
                }
                // Without this rewind, the second loop would start past the last row and return an
                // empty list.
                _cursor.moveToPosition(-1)
                // Given the map after every key is present; lists are read back from it by date in
                // the loop below.
                loadItemsByDateIds(_collectionHistoryItems)
                // Sized to the row count: one result per row, including rows whose date is null.
                val _result = ArrayList<HistoryDateWithItem>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: HistoryDateWithItem
                    var _tmpHistoryDate: HistoryDate? = null
                    if (!(_cursor.isNull(_cursorIndexOfDate))) {
                        _tmpHistoryDate = HistoryDate(_cursor.getLong(_cursorIndexOfDate))
                    }
                    var _tmpHistoryItemsCollection: ArrayList<HistoryItem>? = null
                    if (!_cursor.isNull(_cursorIndexOfDate)) {
                        _tmpHistoryItemsCollection = _collectionHistoryItems.get(_cursor.getLong(_cursorIndexOfDate), null)
                    }
                    // Rows with a null date have no map entry, so they get a new empty list and
                    // historyItems is never null.
                    if (_tmpHistoryItemsCollection == null) {
                        _tmpHistoryItemsCollection = ArrayList()
                    }
                    _item = HistoryDateWithItem()
                    _item.date = _tmpHistoryDate
                    _item.historyItems = _tmpHistoryItemsCollection
                    _result.add(_item)
                }
                // This is reached only if nothing above threw. On an exception, endTransaction() still
                // ends the transaction without it being marked successful.
                database.setTransactionSuccessful()
                return _result
            } finally {
                // This finally is nested inside the transaction's, so the cursor closes before
                // endTransaction() runs.
                _cursor.close()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * A single query with no follow-up lookup, so no transaction is opened.
     */
    private fun callFavoriteFoods(): List<FoodItem> = with(source as FoodMealDaoImpl) {
        val _cursor = DBUtil.query(database, sqlQuery, false)
        try {
            // All ten column indices are resolved first. A column absent from the query throws
            // IllegalArgumentException, and the finally still closes the cursor.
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
                // The raw servings text, or null when the column is null, is passed to
                // ConverterServing.fromString, which receives that null as is.
                val _tmpServings = ConverterServing.fromString(_tmp)
                val _tmpIsFavorite: Boolean
                // Any non-zero integer counts as favourite: 1 or 2 give true, 0 gives false.
                _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0
                val _tmpScale: Float
                // scale and defaultServingIndex are read as primitives with no null check, unlike
                // the text and id columns.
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
                    // id stays a nullable Long, so a row with no id keeps null instead of a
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
                // Fields are set after the no-argument constructor, from the values read above.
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
            // An empty cursor gives an empty list, never null.
            return _result
        } finally {
            _cursor.close()
        }
    }

    protected fun finalize() {
        when (caseIndex) {
            // Both branches release the same query, so it goes back to Room's pool whichever read
            // ran, and it must not be executed afterwards.
            0 -> sqlQuery.release()
            else -> sqlQuery.release()
        }
    }
}
