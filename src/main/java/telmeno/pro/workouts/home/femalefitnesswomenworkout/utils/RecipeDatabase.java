package telmeno.pro.workouts.home.femalefitnesswomenworkout.utils;

import X0.l_2;
import app.db.queries.MealFavoriteDao;

/**
 * The food log: meals by day, the day's nutrient totals, foods and favourite meals.
 * RecipeDatabase_Impl is the Room implementation.
 */
public abstract class RecipeDatabase extends l_2 {
    public abstract MealFavoriteDao recipeDao();
}
