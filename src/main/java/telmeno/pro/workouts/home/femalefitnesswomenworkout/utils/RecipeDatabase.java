/*
 * Declares only the DAO accessor; no builder or instance is kept here, so whoever opens this
 * database builds it.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.utils;

import androidx.room.RoomDatabase;

import app.db.queries.MealFavoriteDao;

/**
 * The food log: meals by day, the day's nutrient totals, foods and favourite meals.
 * RecipeDatabase_Impl is the Room implementation.
 */
public abstract class RecipeDatabase extends RoomDatabase {
    public abstract MealFavoriteDao recipeDao();
}
