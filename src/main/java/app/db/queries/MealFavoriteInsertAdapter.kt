/*
 * Room insertion adapter for MealFavorite; bind fills the four columns in the order the SQL lists
 * them, and kind does not enter the query.
 */
package app.db.queries

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ConverterFoodId
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite

/**
 * Inserts a MealFavorite, replacing the one with the same name; the food DAO builds it with kind
 * 0, its only kind.
 */
class MealFavoriteInsertAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<MealFavorite>(database) {
    /**
     * SQLite's REPLACE deletes the clashing row and inserts a new one, so all four columns come
     * from the new favourite.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `MealFavorite` (`name`,`descriptions`,`energy`,`foodList`) VALUES (?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, value: MealFavorite) {
        bindText(statement, 1, value.name)
        bindText(statement, 2, value.descriptions)
        statement.bindDouble(3, value.energy.toDouble())
        // The food list goes in as the text that ConverterFoodId makes of it.
        bindText(statement, 4, ConverterFoodId.fromObject(value.foods))
    }
}
