/*
 * Pairs one DayMeal with the meals eaten that day and recomputes the day's nutrient totals from
 * their foods. updateDayMeal walks every food of every meal and scales the nutrient values of each
 * food's selected serving by its amount. It then stores the twelve totals into dayMeal, so both
 * public fields must be set before that call.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import app.div.model.PerfConfigurator;

import java.math.BigDecimal;
import java.util.List;

import food.FoodItem;
import food.FoodServing;

public class DayWithMealFood {
    public DayMeal dayMeal;
    public List<Meal> mealWithFoodList;

    public DayWithMealFood() {
    }

    /**
     * Totals start from zero on each call, so calling it again after a change rebuilds them rather
     * than adding twice. An empty meal list sets all twelve totals to 0.
     */
    public void updateDayMeal(){
        float day_carbon = 0;
        float day_protein = 0;
        float day_energy = 0;
        float day_fat = 0;
        float day_fiber = 0;
        float day_potassium = 0;
        float day_vitamin_a = 0;
        float day_vitamin_c = 0;
        float day_calcium = 0;
        float day_iron = 0;
        float day_saturated_fat = 0;
        float day_sodium = 0;
        for (Meal meal : mealWithFoodList){
            for (FoodItem foodItem : meal.getFoodList()){
                // The serving is picked by servingIndex, so it must be a valid index into
                // servings; get throws when it is out of range.
                FoodServing foodServing = foodItem.servings.get(foodItem.servingIndex);
                float amount = foodItem.amount;
                // A null nutrient is skipped and leaves that total unchanged. Otherwise
                // scaleDecimal gets the serving's value, the food's amount and the running total,
                // and its result becomes the new total for the next food.
                if (foodServing.carbon != null)
                    day_carbon = PerfConfigurator.scaleDecimal(foodServing.carbon, amount, day_carbon);

                if (foodServing.protein != null)
                    day_protein = PerfConfigurator.scaleDecimal(foodServing.protein, amount, day_protein);

                if (foodServing.fat != null)
                    day_fat = PerfConfigurator.scaleDecimal(foodServing.fat, amount, day_fat);

                if (foodServing.energy != null)
                    day_energy = PerfConfigurator.scaleDecimal(foodServing.energy, amount, day_energy);

                if (foodServing.fiber != null)
                    day_fiber = PerfConfigurator.scaleDecimal(foodServing.fiber, amount, day_fiber);

                if (foodServing.potassium != null)
                    day_potassium = PerfConfigurator.scaleDecimal(foodServing.potassium, amount, day_potassium);

                if (foodServing.vitaminA != null)
                    day_vitamin_a = PerfConfigurator.scaleDecimal(foodServing.vitaminA, amount, day_vitamin_a);

                if (foodServing.vitaminC != null)
                    day_vitamin_c = PerfConfigurator.scaleDecimal(foodServing.vitaminC, amount, day_vitamin_c);

                if (foodServing.calcium != null)
                    day_calcium = PerfConfigurator.scaleDecimal(foodServing.calcium, amount, day_calcium);

                if (foodServing.iron != null)
                    day_iron = PerfConfigurator.scaleDecimal(foodServing.iron, amount, day_iron);

                if (foodServing.saturatedFat != null)
                    day_saturated_fat = PerfConfigurator.scaleDecimal(foodServing.saturatedFat, amount, day_saturated_fat);

                if (foodServing.sodium != null)
                    day_sodium = PerfConfigurator.scaleDecimal(foodServing.sodium, amount, day_sodium);
            }
        }

        // The totals are written only after every food is processed, so dayMeal stays untouched if
        // the loop throws.
        dayMeal.setDay_carbon(day_carbon);
        dayMeal.setDay_protein(day_protein);
        dayMeal.setDay_energy(day_energy);
        dayMeal.setDay_fat(day_fat);
        dayMeal.setDay_fiber(day_fiber);
        dayMeal.setDay_potassium(day_potassium);
        dayMeal.setDay_vitamin_a(day_vitamin_a);
        dayMeal.setDay_vitamin_c(day_vitamin_c);
        dayMeal.setDay_calcium(day_calcium);
        dayMeal.setDay_iron(day_iron);
        dayMeal.setDay_saturated_fat(day_saturated_fat);
        dayMeal.setDay_sodium(day_sodium);

    }


}
