/*
 * Room's delete adapter fills the single placeholder from each entity. Only name is bound, so
 * every row with that name is removed. A null name matches no row, because NULL never equals
 * anything in SQL.
 */
package app.db.queries

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite

/**
 * Deletes a MealFavorite by its name.
 */
class MealFavoriteDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<MealFavorite>(database) {
    override fun createQuery(): String = "DELETE FROM `MealFavorite` WHERE `name` = ?"

    override fun bind(statement: SupportSQLiteStatement, value: MealFavorite) {
        bindText(statement, 1, value.name)
    }
}
