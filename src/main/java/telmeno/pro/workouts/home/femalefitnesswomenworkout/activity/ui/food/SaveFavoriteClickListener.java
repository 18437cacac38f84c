/*
 * Handles a click in a naming dialog. An empty name sets an error on the field; otherwise the
 * activity's current food list is stored as a MealFavorite under that name, with the meal type and
 * a summary of item names.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import callbacks.DialogCallback;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite;

import food.FoodItem;
import food.FoodSearchResult;

import handlers.EditTextCallback;

import java.util.Iterator;
import java.util.List;

public final class SaveFavoriteClickListener implements View.OnClickListener {

    public final LogMealActivity activity;
    public final EditText nameEditText;
    public final AlertDialog dialog;

    public SaveFavoriteClickListener(EditText editText, AlertDialog dialog, LogMealActivity logMealActivity) {

        this.activity = logMealActivity;
        this.nameEditText = editText;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {
        LogMealActivity logMealActivity = this.activity;
        EditText editText = this.nameEditText;
        // Returning here inserts nothing and leaves the dialog and field as they are, apart from
        // the error shown on the field.
        if (editText.getText().toString().isEmpty()) {
            editText.setError(logMealActivity.getString(2132017831));
            return;
        }
        String name = editText.getText().toString();
        // Builds the summary by appending each non-null item's name plus ", ", so Apple and Rice
        // give "Apple, Rice, " with the trailing separator kept.
        StringBuilder sb = new StringBuilder();
        // Reads the list as it is at click time; the favorite is built from this same list object,
        // null entries included.
        List<FoodItem> foodItems = logMealActivity.viewModel.foodItems.getValue();
        Iterator<FoodItem> it = foodItems.iterator();
        while (it.hasNext()) {
            FoodSearchResult next = it.next();
            if (next != null) {
                sb.append(next.getName() + ", ");
            }
        }
        FoodViewModel foodViewModel = logMealActivity.viewModel;
        MealFavorite mealFavorite = new MealFavorite(name, sb.toString(), logMealActivity.mealType, foodItems);
        B9.c_2 insertSource = foodViewModel.repository.dao.insertFavorite(mealFavorite);
        t9.b_2 resultScheduler = t9.a_2.a();
        B9.d_2 observedSource = new B9.d_2<>(insertSource, resultScheduler);
        s9.d_2 workScheduler = G9.a_2.a;
        // Throws NullPointerException with "scheduler is null" if the second scheduler is missing,
        // before anything is subscribed.
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(workScheduler, "scheduler is null");
        D4.a_2 scheduledSource = new B9.e_2<>(observedSource, workScheduler);
        DialogCallback dialogCallback = new DialogCallback(13, logMealActivity, dialog);
        EditTextCallback inputCallback = new EditTextCallback(10, logMealActivity, editText);
        scheduledSource.i0(new B9.b_2<>(dialogCallback, inputCallback));
    }
}
