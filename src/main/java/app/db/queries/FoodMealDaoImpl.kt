/*
 * Implements MealFavoriteDao on top of a generated Room database, turning each DAO method into
 * either an immediate write or a deferred read. Writes check the transaction context, begin a
 * transaction, run one prepared adapter or statement, mark success and end the transaction in
 * finally, so an exception rolls the change back. Reads acquire a pooled RoomSQLiteQuery, bind its
 * arguments and wrap it in one of the query callables. They return it as LiveData through the
 * invalidation tracker, or as an RxJava Single, Maybe or Completable, so no SQL runs until the
 * result is observed or subscribed. fillMeals loads Meal rows for a set of dates into lists the
 * caller supplies, splitting large key sets into batches.
 */
package app.db.queries

import androidx.lifecycle.LiveData
import app.db.core.RoomCallable
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.collection.LongSparseArray
import androidx.room.util.StringUtil
import io.reactivex.internal.operators.completable.CompletableFromCallable
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ConverterFoodId
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.RecipeDatabase_Impl
import food.FoodItem
import androidx.room.util.CursorUtil
import io.reactivex.internal.operators.maybe.MaybeFromCallable
import io.reactivex.internal.operators.single.SingleCreate

class FoodMealDaoImpl(
    __db: RecipeDatabase_Impl
) : MealFavoriteDao {
    /**
     * Exposed so the query callables can open their cursors against this same database.
     */
    val database: RecipeDatabase_Impl = __db

    /**
     * mealInsertAdapter and mealAbortInsertAdapter share one class and differ only in the second
     * constructor argument.
     */
    val mealInsertAdapter: MealInsertAdapter = MealInsertAdapter(database, 0)

    /**
     * The adapters and statements in these fields are created once, when the DAO is constructed,
     * and are shared by every call, so their prepared statements are reused rather than rebuilt.
     */
    val foodItemInsertAdapter: FoodItemInsertAdapter = FoodItemInsertAdapter(database, 1)

    val mealAbortInsertAdapter: MealInsertAdapter = MealInsertAdapter(database, 1)

    val foodInsertIgnoreAdapter: FoodInsertIgnoreAdapter = FoodInsertIgnoreAdapter(database)

    val mealFavoriteDeleteAdapter: MealFavoriteDeleteAdapter = MealFavoriteDeleteAdapter(database)

    val mealFavoriteInsertAdapter: MealFavoriteInsertAdapter = MealFavoriteInsertAdapter(database, 0)

    val favoriteUpdateStatement: FavoriteUpdateStatement = FavoriteUpdateStatement(database, 1)

    val mealDeleteStatement: DeleteQuery = DeleteQuery(database, 0)

    val dayMealUpdateStatement: UpdateQuery = UpdateQuery(database, 0)

    override fun getNonFavoriteFoods(): LiveData<*> {
        // LIKE with no wildcard matches the whole value and ignores ASCII case, so Custom and
        // CUSTOM are excluded too. A NULL brandName makes the condition NULL, so those rows are
        // also left out. At most 50 rows come back.
        val _statement = RoomSQLiteQuery.acquire("select * from Food where isFavorite = 0  and brandName not like 'custom' Limit 50", 0)
        val _tableNames = arrayOf("Food")
        val _callable = HistoryItemsCallable(this, _statement, 1)
        // The false argument runs the callable outside a transaction. The LiveData reruns the
        // callable whenever the Food table is invalidated.
        return database.invalidationTracker.createLiveData(_tableNames, false, _callable)
    }

    override fun dateCompletable(rep: Int, date: Long?): CompletableFromCallable {
        val _callable = MealDateCallable(this, date, rep)
        // CompletableFromCallable invokes the callable once per subscription, so nothing is
        // written until something subscribes.
        return CompletableFromCallable(_callable)
    }

    override fun insertMealFavorite(item: MealFavorite) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the transaction back.
            mealFavoriteInsertAdapter.insert(item)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun deleteMealFavorite(item: MealFavorite) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            mealFavoriteDeleteAdapter.handle(item)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun insertFoods(vararg items: FoodItem) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _adapter = foodInsertIgnoreAdapter
            // One statement is acquired and reused for every item; each bind replaces the previous
            // item's values before execute.
            val _stmt = _adapter.acquire()
            try {
                for (_item in items) {
                    _adapter.bind(_stmt, _item)
                    // Each item executes on its own. A failure on any item skips
                    // setTransactionSuccessful, so endTransaction rolls back the items already
                    // written. An empty vararg commits a transaction that wrote no rows.
                    _stmt.execute()
                }
            } finally {
                // Released in its own finally, so the statement returns to the adapter even when
                // bind or execute throws.
                _adapter.release(_stmt)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getCustomFoods(): LiveData<*> {
        // Matches a brandName equal to custom in any ASCII case, such as Custom, but not longer
        // values like custom soup, since the pattern has no wildcards.
        val _statement = RoomSQLiteQuery.acquire("select * from Food where brandName like 'custom' ", 0)
        val _tableNames = arrayOf("Food")
        val _callable = FoodListQueryCallable(this, _statement, 0)
        return database.invalidationTracker.createLiveData(_tableNames, false, _callable)
    }

    override fun mealFavoriteMaybe(favorite: MealFavorite): MaybeFromCallable<*> {
        val _callable = MealFavoriteCallable(this, favorite)
        // The Maybe runs the callable only when subscribed, once per subscription.
        return MaybeFromCallable<Any?>(_callable)
    }

    override fun listCompletable(list: ArrayList<*>): CompletableFromCallable {
        val _callable = DayMealCallable(1, this, list)
        return CompletableFromCallable(_callable)
    }

    override fun updateDayMeal(
        carbon: Float,
        protein: Float,
        fat: Float,
        energy: Float,
        fiber: Float,
        potassium: Float,
        vitaminA: Float,
        vitaminC: Float,
        calcium: Float,
        iron: Float,
        saturatedFat: Float,
        sodium: Float,
        date: Long
    ) {
        database.assertNotSuspendingTransaction()
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns to its pool even if execute throws.
        val _stmt = dayMealUpdateStatement.acquire()
        // Placeholders 1 to 12 take the nutrient values in this fixed order, widened from Float to
        // Double, and placeholder 13 takes the date. This order must match the SQL held by
        // dayMealUpdateStatement.
        _stmt.bindDouble(1, carbon.toDouble())
        _stmt.bindDouble(2, protein.toDouble())
        _stmt.bindDouble(3, fat.toDouble())
        _stmt.bindDouble(4, energy.toDouble())
        _stmt.bindDouble(5, fiber.toDouble())
        _stmt.bindDouble(6, potassium.toDouble())
        _stmt.bindDouble(7, vitaminA.toDouble())
        _stmt.bindDouble(8, vitaminC.toDouble())
        _stmt.bindDouble(9, calcium.toDouble())
        _stmt.bindDouble(10, iron.toDouble())
        _stmt.bindDouble(11, saturatedFat.toDouble())
        _stmt.bindDouble(12, sodium.toDouble())
        _stmt.bindLong(13, date)
        database.beginTransaction()
        try {
            _stmt.execute()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            dayMealUpdateStatement.release(_stmt)
        }
    }

    override fun getFoodById(id: Long?): SingleCreate<*> {
        val _statement = RoomSQLiteQuery.acquire("select * from Food where id =?", 1)
        // id!! throws NullPointerException right here, before any Single exists, when id is null.
        _statement.bindLong(1, id!!)
        val _callable = FoodByIdCallable(this, _statement)
        val _source = RoomCallable(_callable)
        // The Single emits the FoodItem, or fails with EmptyQueryResultException when no row has
        // this id. It runs once per subscription and is not rerun on table changes.
        return SingleCreate<Any?>(_source)
    }

    override fun updateFavorite(id: Long, favorite: Boolean) {
        database.assertNotSuspendingTransaction()
        val _stmt = favoriteUpdateStatement.acquire()
        // The Boolean is stored as 1 or 0 at placeholder 1, with the id at placeholder 2.
        _stmt.bindLong(1, (if (favorite) 1 else 0).toLong())
        _stmt.bindLong(2, id)
        database.beginTransaction()
        try {
            _stmt.execute()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            favoriteUpdateStatement.release(_stmt)
        }
    }

    override fun saveFoodItems(vararg items: FoodItem) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The whole array goes to the adapter in one call inside a single transaction, so the
            // items commit together or the transaction rolls back.
            foodItemInsertAdapter.insert(items)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun isFoodFavorite(id: Long): LiveData<*> {
        val _statement = RoomSQLiteQuery.acquire("select isFavorite from Food where id = ?", 1)
        _statement.bindLong(1, id)
        val _tableNames = arrayOf("Food")
        val _callable = FavoriteQueryCallable(this, _statement, 0)
        // The LiveData emits null while no Food row has this id or its isFavorite is NULL.
        return database.invalidationTracker.createLiveData(_tableNames, false, _callable)
    }

    override fun getMealsByDate(date: Long): SingleCreate<*> {
        val _statement = RoomSQLiteQuery.acquire("select * from Meal where date =?", 1)
        _statement.bindLong(1, date)
        val _callable = MealQueryCallable(this, _statement, 0)
        val _source = RoomCallable(_callable)
        // Unlike the LiveData queries, this runs once per subscription and does not follow later
        // changes to Meal.
        return SingleCreate<Any?>(_source)
    }

    override fun mealCompletable(meal: Meal): CompletableFromCallable {
        val _callable = DayWithMealFoodCallable(1, this, meal)
        return CompletableFromCallable(_callable)
    }

    override fun getDayMealWithMeals(date: Long): LiveData<*> {
        val _statement = RoomSQLiteQuery.acquire("select * from DayMeal where date=?", 1)
        _statement.bindLong(1, date)
        val _tableNames = arrayOf("Meal", "DayMeal")
        val _callable = DayWithMealFoodCallable(2, this, _statement)
        // true runs the callable inside a transaction. The tracker watches both Meal and DayMeal,
        // so a change to either table reruns the query.
        return database.invalidationTracker.createLiveData(_tableNames, true, _callable)
    }

    override fun getAllDayMeals(): LiveData<*> {
        val _statement = RoomSQLiteQuery.acquire("Select * from DayMeal", 0)
        val _tableNames = arrayOf("DayMeal")
        val _callable = DayMealCallable(2, this, _statement)
        return database.invalidationTracker.createLiveData(_tableNames, false, _callable)
    }

    override fun getFavoriteFoods(): LiveData<*> {
        val _statement = RoomSQLiteQuery.acquire("select * from Food where isFavorite = 1", 0)
        val _tableNames = arrayOf("Food")
        // Only rows whose isFavorite is exactly 1 match this query.
        val _callable = HistoryDatesCallable(this, _statement, 1)
        return database.invalidationTracker.createLiveData(_tableNames, false, _callable)
    }

    override fun getDayMeal(date: Long?): LiveData<*> {
        val _statement = RoomSQLiteQuery.acquire("select * from DayMeal where date = ?", 1)
        // date!! throws NullPointerException when date is null, before the LiveData is created.
        _statement.bindLong(1, date!!)
        val _tableNames = arrayOf("DayMeal")
        val _callable = MealQueryCallable(this, _statement, 1)
        // MealQueryCallable with index 1 yields one DayMeal, or null when no row has this date.
        return database.invalidationTracker.createLiveData(_tableNames, false, _callable)
    }

    override fun getMealFavorites(): LiveData<*> {
        val _statement = RoomSQLiteQuery.acquire("select * from MealFavorite", 0)
        val _tableNames = arrayOf("MealFavorite")
        val _callable = FavoriteQueryCallable(this, _statement, 1)
        return database.invalidationTracker.createLiveData(_tableNames, false, _callable)
    }

    fun fillMeals(_map: LongSparseArray<ArrayList<Meal>>) {
        // Returning early on an empty map means an IN clause with no placeholders is never built.
        if (_map.size() == 0) {
            return
        }
        // Larger maps are queried in batches of at most 999 keys.
        if (_map.size() > 999) {
            // Each recursive call receives at most 999 keys and so takes the query path below. For
            // 2500 dates the batches hold 999, 999 and 502 keys.
            var _tmpInnerMap = LongSparseArray<ArrayList<Meal>>(999)
            val _tmpMapSize = _map.size()
            var _mapIndex = 0
            var _limit = 0
            while (_mapIndex < _tmpMapSize) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _mapIndex++
                _limit++
                if (_limit == 999) {
                    fillMeals(_tmpInnerMap)
                    _tmpInnerMap = LongSparseArray<ArrayList<Meal>>(999)
                    _limit = 0
                }
            }
            // Sends the final partial batch. When the size is an exact multiple of 999, the last
            // batch was already sent inside the loop and _limit is 0 here.
            if (_limit > 0) {
                fillMeals(_tmpInnerMap)
            }
            return
        }
        // The columns are listed explicitly so the row reader below can use the fixed positions 0
        // to 6 in this order.
        val _stringBuilder = StringBuilder("SELECT `date`,`rep`,`foodList`,`time`,`energy`,`descriptions`,`isReminder` FROM `Meal` WHERE `date` IN (")
        val _inputSize = _map.size()
        // Appends one ? per key, comma-separated. The keys are then bound from index 1 in the
        // map's key order.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        val _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize)
        var _argIndex = 1
        for (i in 0 until _map.size()) {
            _stmt.bindLong(_argIndex, _map.keyAt(i))
            _argIndex++
        }
        DBUtil.query(database, _stmt, false).use  {
            _cursor->
            val _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "date")
            // Without a date column no row can be matched to a list. This return leaves fillMeals
            // itself, and use still closes the cursor.
            if (_itemKeyIndex == -1) {
                return
            }
            while(_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    val _tmpKey: Long
                    _tmpKey = _cursor.getLong(_itemKeyIndex)
                    // Rows whose date is not a key are skipped, as are rows with a NULL date.
                    // Several rows with the same date all go into that date's list, in cursor
                    // order.
                    val _tmpRelation: ArrayList<Meal>? = _map.get(_tmpKey, null)
                    if (_tmpRelation != null) {
                        val _item: Meal
                        val _tmpDate: Long
                        _tmpDate = _cursor.getLong(0)
                        val _tmpRep: Int
                        _tmpRep = _cursor.getInt(1)
                        val _tmpFoodList: kotlin.collections.List<FoodItem> =
                                ConverterFoodId.fromString(if (_cursor.isNull(2)) null else _cursor.getString(2))
                        val _tmpTime: String? = if (_cursor.isNull(3)) null else _cursor.getString(3)
                        _item = Meal(_tmpDate,_tmpRep,_tmpFoodList,_tmpTime)
                        _item.energy = _cursor.getFloat(4)
                        val _tmpDescriptions: String? = if (_cursor.isNull(5)) null else _cursor.getString(5)
                        _item.descriptions = _tmpDescriptions
                        // Any nonzero isReminder becomes true.
                        _item.isReminder = _cursor.getInt(6) != 0
                        _tmpRelation.add(_item)
                    }
                }
            }
        }
    }
}
