/*
 * Borrows the food DAO's shared delete statement, binds it, runs it inside a transaction and hands
 * it back. This lets the DAO keep reusing one compiled statement.
 */
package app.db.queries

import java.util.concurrent.Callable

/**
 * Deletes the meal with this date and rep in a transaction; returns null.
 */
class MealDateCallable(
    val dao: FoodMealDaoImpl,
    val date: Long?,
    val rep: Int
) : Callable<Any?> {

    override fun call(): Any? {
        val statement = dao.mealDeleteStatement.acquire()
        // DeleteQuery type 0 binds the date, then the rep.
        if (date == null) statement.bindNull(1) else statement.bindLong(1, date)
        statement.bindLong(2, rep.toLong())
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            // Release runs in finally, so the shared statement is freed even when the delete
            // throws.
            dao.mealDeleteStatement.release(statement)
        }
        return null
    }
}
