package app.db.queries;

import database.QueryResult;
import daymeals.DayMealResult;
import favorites.FavoriteResult;
import food.FoodItem;
import meals.MealResult;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite;

import java.util.ArrayList;

public interface MealFavoriteDao {

    /**
     * Takes no varargs; insertMeals and updateMeals below accept zero or more items.
     */
    MealResult saveMeal(Meal peru);

    void updateMeals(FoodItem... product);

    void insertMeals(FoodItem... product);

    void deleteMealFavorite(MealFavorite peru);

    void insertMealFavorite(MealFavorite fav);


    QueryResult getFavorites();

    /**
     * Arguments follow the same order as the twelve SET columns of UpdateQuery type 0, with date
     * last for its where clause.
     */
    void updateDayMeal(float carbon,
                       float protein,
                       float fat,
                       float energy,
                       float fiber,
                       float potassium,
                       float vitaminA,
                       float vitaminC,
                       float calcium,
                       float iron,
                       float saturatedFat,
                       float sodium,
                       long date);

    DayMealResult getDayMeal(long len);

    QueryResult getMealFavoritesByDate(Long date);

    FavoriteResult findMealFavorite(MealFavorite meal);

    /**
     * date is an int here while other lookups take a long or Long.
     */
    MealResult findMealsByDay(int date, Long rep);

    DayMealResult getDayMealByDate(Long date);


    QueryResult getDayMeals();

    QueryResult getMealFavorites();

    QueryResult getMealsByDate(long len);

    QueryResult getMealList();

    QueryResult getMealsForPlan(long len);

    QueryResult getAllMeals();

    MealResult getMealsByIds(ArrayList listIds);

    void setFavorite(long len, boolean fav);


}
