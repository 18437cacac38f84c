/*
 * Stores a named favourite meal with its foods, its description and its energy.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import java.util.ArrayList;
import java.util.List;

import food.FoodItem;

public class MealFavorite {
    public String name;
    public String descriptions;
    public float energy;
    public List<FoodItem> foods;


    public MealFavorite( String name, String descriptions, float energy, List<FoodItem> foodItems ) {
        this.name = name;
        this.descriptions = descriptions;
        this.energy = energy;
        this.foods = foodItems;
    }


    /**
     * Copies the given list, so later changes to it don't affect foods, then rebuilds descriptions
     * and energy from scratch. For example, one food named Oats with amount 2 and a first-serving
     * energy of 150 gives "Oats, " and 300.
     */
    public void setFoodList( List<FoodItem> foodList ) {
        foods = new ArrayList<>( foodList );

        this.energy = 0;
        this.descriptions = "";

        for (FoodItem foodItem : foods) {
            this.descriptions += foodItem.getName() + ", ";
            this.energy += foodItem.servings.get( 0 ).energy.floatValue() * foodItem.amount;
        }
    }
}
