/*
 * Declares data access for meals, food items, favorites and per-day nutrition totals. One-shot
 * work returns the RxJava types Completable, Single and Maybe, queries meant to be observed return
 * LiveData, and a few calls return nothing.
 */
package app.db.queries;

import androidx.lifecycle.LiveData;

import food.FoodItem;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite;

import java.util.ArrayList;

public interface MealFavoriteDao {

    /**
     * Takes no varargs; insertFoods and saveFoodItems below accept zero or more items.
     */
    Completable mealCompletable(Meal meal);

    void insertFoods(FoodItem... items);

    void saveFoodItems(FoodItem... items);

    void deleteMealFavorite(MealFavorite favorite);

    void insertMealFavorite(MealFavorite favorite);


    LiveData<?> getFavoriteFoods();

    /**
     * The twelve nutrient values come in the same order as the placeholders of UpdateQuery's
     * DayMeal statement, from carbon to sodium, with date last as the row key.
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

    Single<?> getMealsByDate(long date);

    LiveData<?> getDayMeal(Long date);

    Maybe<?> mealFavoriteMaybe(MealFavorite favorite);

    /**
     * Deletes the meal with this rep on this date.
     */
    Completable dateCompletable(int rep, Long date);

    LiveData<?> getDayMealWithMeals(long date);


    LiveData<?> getAllDayMeals();

    LiveData<?> getMealFavorites();

    LiveData<?> isFoodFavorite(long id);

    LiveData<?> getNonFavoriteFoods();

    LiveData<?> getCustomFoods();

    Single<?> getFoodById(Long id);

    Completable listCompletable(ArrayList<?> meals);

    void updateFavorite(long id, boolean favorite);


}
