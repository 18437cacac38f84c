/*
 * Runs the food DAO's favourite insert adapter inside a transaction.
 */
package app.db.queries

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite
import java.util.concurrent.Callable

/**
 * Saves a favourite meal in a transaction and returns its row id.
 */
class MealFavoriteCallable(
    val dao: FoodMealDaoImpl,
    val favorite: MealFavorite
) : Callable<Long> {

    override fun call(): Long {
        dao.database.beginTransaction()
        try {
            val rowId = dao.mealFavoriteInsertAdapter.insertAndReturnId(favorite)
            dao.database.setTransactionSuccessful()
            // The finally block still runs after this return, so endTransaction commits the insert
            // that was marked successful just above.
            return rowId
        } finally {
            dao.database.endTransaction()
        }
    }
}
