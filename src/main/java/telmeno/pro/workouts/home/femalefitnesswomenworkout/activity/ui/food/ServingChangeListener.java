/*
 * Reacts to a serving picked in FoodDetailActivity's serving spinner by making that serving
 * current on the activity's FoodItem and redrawing the screen from it. It first resets the seek
 * bar range and position from the serving amount and the item's quantity. It then fills each
 * nutrient label and its percentage from the serving's BigDecimal fields, and finally feeds the
 * carbohydrate, fat and protein shares to the bar chart. Only the serving value label and the seek
 * bar position take the quantity into account; every nutrient figure shown is for one serving.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import compat.ProgressBarCompat;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

import java.math.BigDecimal;

import nutrition.FoodItem;
import nutrition.FoodServing;

public final class ServingChangeListener implements AdapterView.OnItemSelectedListener {
    public final FoodDetailActivity activity;

    public ServingChangeListener(FoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FoodItem foodItem = this.activity.foodItem;
        // The spinner position serves both as the stored serving index and as the index into
        // servings, so the spinner's entries must follow the same order as foodItem.servings.
        foodItem.selectedServing = position;
        FoodServing foodServing = foodItem.servings.get(position);
        FoodDetailActivity foodDetailActivity = this.activity;
        foodDetailActivity.servingAmount = foodServing.amount.floatValue();
        // The activity's seek bar listener is detached while max and progress are set here and
        // reattached afterwards, so these programmatic changes are not reported to the activity as
        // if the user had dragged the bar.
        foodDetailActivity.mServingBar.setOnSeekBarChangeListener(null);
        // The whole amount is used, fraction included. For example, an amount of 2.5 gives a max
        // of 250 and an amount of 0.5 a max of 50.
        foodDetailActivity.mServingBar.setMax((int) (foodServing.amount.floatValue() * 100));
        // Shows amount times quantity to one decimal; for example, an amount of 2 and a quantity
        // of 1.5 show 3.0.
        foodDetailActivity.mServingValue.setText(String.format("%.1f", Float.valueOf(foodServing.amount.floatValue() * foodDetailActivity.foodItem.quantity)));
        foodDetailActivity.mFoodName.setText(foodDetailActivity.foodItem.getName());
        // Both branches set the same progress value: amount × 20 × quantity, truncated by the
        // cast. For example, an amount of 2 and a quantity of 1.5 give 60.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ProgressBarCompat.setProgress(foodDetailActivity.mServingBar, (int) (foodServing.amount.floatValue() * 20 * foodDetailActivity.foodItem.quantity));
        } else {
            foodDetailActivity.mServingBar.setProgress((int) (foodServing.amount.floatValue() * 20 * foodDetailActivity.foodItem.quantity));
        }
        foodDetailActivity.mServingBar.setOnSeekBarChangeListener(foodDetailActivity);
        Log.d("HAHA", "Progress max = " + foodServing.amount.floatValue() * 100 + " progress =" + foodServing.amount.floatValue() * 20 * foodDetailActivity.foodItem.quantity);
        foodDetailActivity.mServingSize.setText(foodServing.description);
        // Each nutrient block below runs only when its field is non-null; a missing field leaves
        // that label as it was before this selection, and for calories it also leaves the
        // activity's calories value unchanged.
        BigDecimal calories = foodServing.calories;
        if (calories != null) {
            foodDetailActivity.calories = calories.floatValue();
            foodDetailActivity.mCalories.setText(foodServing.calories.toEngineeringString());
            foodDetailActivity.mCalorieScale.setText(String.format("%.1f Cal", Float.valueOf(foodDetailActivity.calories)));
        }
        BigDecimal calcium = foodServing.calcium;
        if (calcium != null) {
            // The calcium value is truncated to an integer before scaling, so 10.7 becomes 10 and
            // shows as 130 mg, while the percent label shows 10%.
            float calciumMg = calcium.intValue() * 13.0f;
            foodDetailActivity.mCalciumValue.setText(foodDetailActivity.getString(R.string.calcium) + " " + String.format("%.0f mg", Float.valueOf(calciumMg)));
            foodDetailActivity.mCalciumPercent.setText(foodServing.calcium.intValue() + "%");
        }
        float proteinGrams = 0.0f;
        BigDecimal protein = foodServing.protein;
        if (protein != null) {
            proteinGrams = protein.floatValue();
            foodDetailActivity.mTotalProteinValue.setText(foodDetailActivity.getString(R.string.total_protein) + " " + foodServing.protein.toEngineeringString() + " g");
        }
        BigDecimal vitaminA = foodServing.vitaminA;
        if (vitaminA != null) {
            // Unlike calcium, vitamin A is scaled without truncation: 20.5 shows as 184.5 mcg and
            // its percent label as 20%.
            float vitaminAMcg = vitaminA.floatValue() * 9.0f;
            foodDetailActivity.mVitaminAValue.setText(foodDetailActivity.getString(R.string.vitamin_a) + " " + String.format("%.1f mcg", Float.valueOf(vitaminAMcg)));
            foodDetailActivity.mVitaminAPercent.setText(foodServing.vitaminA.intValue() + "%");
        }
        BigDecimal vitaminC = foodServing.vitaminC;
        if (vitaminC != null) {
            // For example, a vitamin C value of 50 shows as 45.0 mg and 50%.
            float vitaminCMg = vitaminC.floatValue() * 0.9f;
            foodDetailActivity.mVitaminCValue.setText(foodDetailActivity.getString(R.string.vitamin_c) + " " + String.format("%.1f mg", Float.valueOf(vitaminCMg)));
            foodDetailActivity.mVitaminCPercent.setText(foodServing.vitaminC.intValue() + "%");
        }
        BigDecimal iron = foodServing.iron;
        if (iron != null) {
            // For example, an iron value of 10 shows as 1.8 mg and 10%.
            float ironMg = iron.floatValue() * 0.18f;
            foodDetailActivity.mIronValue.setText(foodDetailActivity.getString(R.string.iron) + " " + String.format("%.1f mg", Float.valueOf(ironMg)));
            foodDetailActivity.mIronPercent.setText(foodServing.iron.intValue() + "%");
        }
        if (foodServing.cholesterol != null) {
            foodDetailActivity.mCholesterolValue.setText(foodDetailActivity.getString(R.string.cholesterol) + " " + foodServing.cholesterol.toEngineeringString() + " mg");
            // The percentage is cholesterol times 100 over 300, rounded to a whole number; 150 mg
            // gives 50%.
            foodDetailActivity.mCholesterolPercent.setText(String.format("%.0f", Float.valueOf((foodServing.cholesterol.floatValue() * 100.0f) / 300.0f)) + "%");
        }
        BigDecimal carbohydrate = foodServing.carbohydrate;
        float carbohydrateGrams = 0.0f;
        if (carbohydrate != null) {
            carbohydrateGrams = carbohydrate.floatValue();
            foodDetailActivity.mTotalCarbohydrateValue.setText(foodDetailActivity.getString(R.string.total_carbohydrate) + " " + foodServing.carbohydrate.toEngineeringString() + " g");
            // Carbohydrate grams are divided by 281.5 for the percentage; 56.3 g gives 20%.
            foodDetailActivity.mTotalCarbohydratePercent.setText(String.format("%.0f", Float.valueOf((foodServing.carbohydrate.floatValue() * 100.0f) / 281.5f)) + "%");
        }
        BigDecimal fat = foodServing.fat;
        float fatGrams = 0.0f;
        if (fat != null) {
            fatGrams = fat.floatValue();
            foodDetailActivity.mTotalFatValue.setText(foodDetailActivity.getString(R.string.total_fat) + " " + foodServing.fat.toEngineeringString() + " g");
            // Fat, fiber, trans fat and saturated fat all use 79 as the divisor; 15.8 g of fat
            // gives 20% and 7.9 g of fiber gives 10%.
            foodDetailActivity.mTotalFatPercent.setText(String.format("%.0f", Float.valueOf((foodServing.fat.floatValue() * 100.0f) / 79.0f)) + "%");
        }
        if (foodServing.fiber != null) {
            foodDetailActivity.mFiberValue.setText(foodDetailActivity.getString(R.string.fiber) + " " + foodServing.fiber.toEngineeringString() + " g");
            foodDetailActivity.mFiberPercent.setText(String.format("%.0f", Float.valueOf((foodServing.fiber.floatValue() * 100.0f) / 79.0f)) + "%");
        }
        if (foodServing.transFat != null) {
            foodDetailActivity.mTransValue.setText(foodDetailActivity.getString(R.string.trans) + " " + foodServing.transFat.toEngineeringString() + " g");
            foodDetailActivity.mTransPercent.setText(String.format("%.0f", Float.valueOf((foodServing.transFat.floatValue() * 100.0f) / 79.0f)) + "%");
        }
        if (foodServing.saturatedFat != null) {
            foodDetailActivity.mSaturatedFatValue.setText(foodDetailActivity.getString(R.string.saturated_fat) + " " + foodServing.saturatedFat.toEngineeringString() + " g");
            foodDetailActivity.mSaturatedFatPercent.setText(String.format("%.0f", Float.valueOf((foodServing.saturatedFat.floatValue() * 100.0f) / 79.0f)) + "%");
        }
        if (foodServing.sodium != null) {
            foodDetailActivity.mSodiumValue.setText(foodDetailActivity.getString(R.string.sodium) + " " + foodServing.sodium.toEngineeringString() + " mg");
            // Sodium uses 2500 as the divisor, so 500 mg gives 20%; potassium below uses 5000, so
            // 1000 mg also gives 20%.
            foodDetailActivity.mSodiumPercent.setText(String.format("%.0f", Float.valueOf((foodServing.sodium.floatValue() * 100.0f) / 2500.0f)) + "%");
        }
        if (foodServing.potassium != null) {
            foodDetailActivity.mPotassiumValue.setText(foodDetailActivity.getString(R.string.potassium) + " " + foodServing.potassium.toEngineeringString() + " mg");
            foodDetailActivity.mPotassiumPercent.setText(String.format("%.0f", Float.valueOf((foodServing.potassium.floatValue() * 100.0f) / 5000.0f)) + "%");
        }
        if (foodServing.sugar != null) {
            // Sugar gets only a value label, with no percentage, and its unit follows the number
            // without a space.
            foodDetailActivity.mSugarValue.setText(foodDetailActivity.getString(R.string.sugar) + " " + foodServing.sugar.toEngineeringString() + "g");
        }
        // Missing carbohydrate, fat or protein counts as zero here. Each share is that macro's
        // fraction of the three-way sum, so 30 g, 10 g and 10 g give 0.6, 0.2 and 0.2, passed in
        // the order carbohydrate, fat, protein.
        float totalGrams = carbohydrateGrams + fatGrams + proteinGrams;
        foodDetailActivity.mBarChartNutrition.setProgress(new Float[]{Float.valueOf(carbohydrateGrams / totalGrams), Float.valueOf(fatGrams / totalGrams), Float.valueOf(proteinGrams / totalGrams)});
        // Custom foods make mPowerFat INVISIBLE, which keeps its layout space. All other food
        // types make it VISIBLE.
        if (foodDetailActivity.foodItem.getFoodType().contains("custom")) {
            foodDetailActivity.mPowerFat.setVisibility(View.INVISIBLE);
        } else {
            foodDetailActivity.mPowerFat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the selection changes nothing, so the screen keeps showing the last chosen serving.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
