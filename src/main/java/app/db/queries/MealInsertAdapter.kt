/*
 * Room insertion adapter for Meal. One class gives two conflict rules, chosen by kind when it is
 * built, and the same seven columns are bound either way.
 */
package app.db.queries

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ConverterFoodId
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal

/**
 * Inserts a Meal; its food list is stored as JSON. kind 0 replaces the meal with the same date and
 * rep, any other kind fails on it.
 */
class MealInsertAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Meal>(database) {
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `Meal` (`date`,`rep`,`foodList`,`time`,`energy`,`descriptions`,`isReminder`) VALUES (?,?,?,?,?,?,?)"
        else -> "INSERT OR ABORT INTO `Meal` (`date`,`rep`,`foodList`,`time`,`energy`,`descriptions`,`isReminder`) VALUES (?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, value: Meal) {
        statement.bindLong(1, value.date)
        statement.bindLong(2, value.rep.toLong())
        bindText(statement, 3, ConverterFoodId.fromObject(value.foodList))
        bindText(statement, 4, value.time)
        statement.bindDouble(5, value.energy.toDouble())
        bindText(statement, 6, value.descriptions)
        // SQLite has no boolean type, so isReminder goes in as 1 or 0.
        statement.bindLong(7, if (value.isReminder) 1 else 0)
    }
}
