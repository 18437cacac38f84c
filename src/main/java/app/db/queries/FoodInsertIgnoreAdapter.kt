/*
 * Shares bindFood with the replacing Food insert, so both write the ten columns in the same order
 * and differ only in the conflict clause.
 */
package app.db.queries

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import food.FoodItem

/**
 * Inserts a FoodItem into Food; a food whose id is already stored keeps its row.
 */
class FoodInsertIgnoreAdapter(database: RoomDatabase) : EntityInsertionAdapter<FoodItem>(database) {
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `Food` (`servings`,`isFavorite`,`scale`,`defaultServingIndex`,`name`,`url`,`type`,`id`,`description`,`brandName`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    /**
     * Public here, so code outside the adapter can call it as well.
     */
    public override fun bind(statement: SupportSQLiteStatement, value: FoodItem) {
        bindFood(statement, value)
    }
}
