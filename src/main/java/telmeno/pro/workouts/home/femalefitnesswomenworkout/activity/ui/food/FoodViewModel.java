package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import builders.DatabaseBuilders;

import data.RecipeQueries;
import data.UpdateNutritionTask;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.RecipeDatabase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nutrition.FoodItem;
import nutrition.FoodServing;
import storage.BaseDatabase;
import app.div.model.PerfConfigurator;

/**
 * Keeps the list of chosen foods in LiveData and reaches the recipe database through queries.
 */
public class FoodViewModel extends AndroidViewModel {
    public final RecipeQueries queries;
    public final MutableLiveData<List<FoodItem>> selectedFoods;

    public FoodViewModel(Application application) {
        super(application);
        RecipeQueries recipeQueries = new RecipeQueries();
        // Lazily creates the shared recipe database instance
        if (RecipeDatabase.instance == null) {
            // The second null check inside the lock stops two threads from both building the
            // database. Any other code that builds RecipeDatabase.instance must lock on the same
            // HistoryDatabase.class monitor.
            synchronized (HistoryDatabase.class) {
                if (RecipeDatabase.instance == null) {
                    BaseDatabase.Builder builder = DatabaseBuilders.databaseBuilder(application.getApplicationContext(), RecipeDatabase.class,
                            "recipe_database");
                    // The callback is registered before build so that it applies to the database
                    // being created.
                    builder.addCallback(RecipeDatabase.roomCallback);
                    RecipeDatabase.instance = (RecipeDatabase) builder.build();
                }
            }
        }
        recipeQueries.dao = RecipeDatabase.instance.recipeDao();
        this.queries = recipeQueries;
        MutableLiveData<List<FoodItem>> liveData = new MutableLiveData<>();
        this.selectedFoods = liveData;
        // Starting with an empty list means getValue() in addFood and removeFood never returns
        // null.
        liveData.setValue(new ArrayList());
    }

    /**
     * Adds a new food item to the selected list.
     *
     * @param item The FoodItem to be added.
     */
    public final void addFood(FoodItem item) {
        MutableLiveData<List<FoodItem>> liveData = this.selectedFoods;
        List<FoodItem> list = liveData.getValue();
        // Every added item's quantity is reset to 1. There is no duplicate check, so the same id
        // can be added twice.
        item.quantity = 1.0f;
        list.add(item);
        // The same list instance is mutated and then passed back through setValue.
        liveData.setValue(list);
    }

    /**
     * Removes a food item from the selected list.
     *
     * @param item The FoodItem to be removed.
     */
    public final void removeFood(FoodItem item) {
        MutableLiveData<List<FoodItem>> liveData = this.selectedFoods;
        List<FoodItem> list = liveData.getValue();
        // Only the first item with a matching id is removed. If no item matches, the list is
        // unchanged but still passed back through setValue.
        for (int i = 0; i < list.size(); i++) {
            if (item.getId().equals(list.get(i).getId())) {
                list.remove(i);
                break;
            }
        }
        liveData.setValue(list);
    }

    /**
     * Sums the nutrition values of every food item in the provided meals, scaled by
     * each item's quantity, and stores the totals for the meal on the database executor.
     *
     * @param mealId The ID of the meal to update.
     * @param list   The list of meals containing nutrition data.
     */
    public final void updateNutritionTotals(long mealId, List list) {
        // list holds Meal objects. An empty list still queues a task with every total at 0.
        Iterator it = list.iterator();
        float carbohydrate = 0.0f;
        float protein = 0.0f;
        float fat = 0.0f;
        float calories = 0.0f;
        float fiber = 0.0f;
        float potassium = 0.0f;
        float vitaminA = 0.0f;
        float vitaminC = 0.0f;
        float calcium = 0.0f;
        float calciumAgain = 0.0f;
        float saturatedFat = 0.0f;
        float sodium = 0.0f;
        while (it.hasNext()) {
            for (FoodItem foodItem : ((Meal) it.next()).getFoodList()) {
                // Each item's selectedServing must be a valid index into its servings.
                FoodServing foodServing = foodItem.servings.get(foodItem.selectedServing);
                float quantity = foodItem.quantity;
                BigDecimal carbohydrateValue = foodServing.carbohydrate;
                // A null nutrient leaves its running total unchanged, and the same holds for each
                // field below.
                carbohydrate = carbohydrateValue == null ? carbohydrate : PerfConfigurator.scaleDecimal(carbohydrateValue, quantity, carbohydrate);
                BigDecimal proteinValue = foodServing.protein;
                protein = proteinValue == null ? protein : PerfConfigurator.scaleDecimal(proteinValue, quantity, protein);
                BigDecimal fatValue = foodServing.fat;
                fat = fatValue == null ? fat : PerfConfigurator.scaleDecimal(fatValue, quantity, fat);
                BigDecimal caloriesValue = foodServing.calories;
                calories = caloriesValue == null ? calories : PerfConfigurator.scaleDecimal(caloriesValue, quantity, calories);
                BigDecimal fiberValue = foodServing.fiber;
                fiber = fiberValue == null ? fiber : PerfConfigurator.scaleDecimal(fiberValue, quantity, fiber);
                BigDecimal potassiumValue = foodServing.potassium;
                potassium = potassiumValue == null ? potassium : PerfConfigurator.scaleDecimal(potassiumValue, quantity, potassium);
                BigDecimal vitaminAValue = foodServing.vitaminA;
                vitaminA = vitaminAValue == null ? vitaminA : PerfConfigurator.scaleDecimal(vitaminAValue, quantity, vitaminA);
                BigDecimal vitaminCValue = foodServing.vitaminC;
                vitaminC = vitaminCValue == null ? vitaminC : PerfConfigurator.scaleDecimal(vitaminCValue, quantity, vitaminC);
                BigDecimal calciumValue = foodServing.calcium;
                calcium = calciumValue == null ? calcium : PerfConfigurator.scaleDecimal(calciumValue, quantity, calcium);
                // The calcium value is summed into a second total as well
                BigDecimal calciumAgainValue = foodServing.calcium;
                calciumAgain = calciumAgainValue == null ? calciumAgain : PerfConfigurator.scaleDecimal(calciumAgainValue, quantity, calciumAgain);
                BigDecimal saturatedFatValue = foodServing.saturatedFat;
                saturatedFat = saturatedFatValue == null ? saturatedFat : PerfConfigurator.scaleDecimal(saturatedFatValue, quantity, saturatedFat);
                BigDecimal sodiumValue = foodServing.sodium;
                sodium = sodiumValue == null ? sodium : PerfConfigurator.scaleDecimal(sodiumValue, quantity, sodium);
            }
        }
        RecipeQueries recipeQueries = this.queries;
        // The argument order must match the UpdateNutritionTask constructor. The task runs on
        // databaseExecutor, so this method returns before the totals are written.
        RecipeDatabase.databaseExecutor.execute(new UpdateNutritionTask(recipeQueries, carbohydrate, protein, fat, calories, fiber, potassium, vitaminA, vitaminC, calcium, calciumAgain, saturatedFat, sodium, mealId));
    }
}
