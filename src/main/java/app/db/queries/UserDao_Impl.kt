/*
 * Room's implementation of UserDao. Inserts go through a replacing adapter inside a transaction,
 * and getAll runs a date-sorted query through FoodListQueryCallable and casts its result.
 */
package app.db.queries

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.UserObject
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.UserDatabase_Impl

class UserDao_Impl(val database: UserDatabase_Impl) : UserDao {
    /**
     * Binds date, weight and height in column order; weight and height are widened to double for
     * binding.
     */
    private val userInsertAdapter = object : EntityInsertionAdapter<UserObject>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `UserObject` (`date`,`weight`,`height`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, value: UserObject) {
            statement.bindLong(1, value.date)
            statement.bindDouble(2, value.weight.toDouble())
            statement.bindDouble(3, value.height.toDouble())
        }
    }

    override fun insert(user: UserObject) {
        // Room throws here when called from inside a suspending transaction, which this blocking
        // insert cannot join.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            userInsertAdapter.insert(user)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The query is released when the callable is collected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAll(): List<UserObject> {
        // The query has no arguments, hence 0 as the argument count.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM UserObject ORDER BY date", 0)
        return FoodListQueryCallable(this, statement, 1).call() as List<UserObject>
    }
}
