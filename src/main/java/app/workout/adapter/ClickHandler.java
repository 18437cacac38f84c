/*
 * Serves as one click listener for three screens, with type deciding what target and data are and
 * which screen starts. Type 0 treats target as an explore category adapter and data as its view
 * holder, and opens the week or preview screen for the tapped category. Type 1 opens meal logging
 * for a Meal, and every other type opens meal logging in edit mode for a MealFavorite. target and
 * data must match the type, or the casts throw ClassCastException.
 */
package app.workout.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ExploreDetailActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.FoodOption;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.LogMealActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.MealListAdapter;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.MyFoodActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PreviewActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.WeekActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public ClickHandler(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ExploreCategoryAdapter categoryAdapter = (ExploreCategoryAdapter) this.target;
                categoryAdapter.getClass();
                int position = ((ExploreCategoryViewHolder) this.data).getAdapterPosition();
                ExploreDetailActivity activity = categoryAdapter.activity;
                // The holder's adapter position is converted through the activity's adapterWrapper
                // into an index of categories before the lookup.
                int itemPosition = activity.adapterWrapper.toItemPosition(position);
                CategoryObject category = categoryAdapter.categories.get(itemPosition);
                int categoryType = category.type;
                // Category type 1 opens the week screen and type 2 opens the preview at day 0,
                // both with the category as the PLAN Parcelable; any other type does nothing.
                if (categoryType == 1) {
                    Intent intent = new Intent(activity, WeekActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PLAN", category);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                } else if (categoryType == 2) {
                    Intent intent = new Intent(activity, PreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PLAN", category);
                    bundle.putInt("DAY_NUMBER", 0);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                } else {
                    return;
                }
            case 1:
                MealListAdapter mealAdapter = (MealListAdapter) this.target;
                // The meal screen is started from the adapter's context, which getClass() requires
                // to be non-null.
                Context context = mealAdapter.context;
                context.getClass();
                BaseBundle bundle = new Bundle();
                Meal meal = (Meal) this.data;
                bundle.putString("time", meal.getTime());
                bundle.putInt("meal", meal.getRep());
                Intent mealIntent = new Intent(context, LogMealActivity.class);
                Bundle mealExtras = new Bundle();
                Gson gson = new Gson();
                // The meal goes into the extras as a Gson JSON string under MEAL.
                mealExtras.putString("MEAL", gson.toJson(meal));
                mealIntent.putExtras(mealExtras);
                context.startActivity(mealIntent);
                return;
            default:
                MyFoodActivity.FavoriteAdapter favoriteAdapter = (MyFoodActivity.FavoriteAdapter) this.target;
                // The favorites branch starts LogMealActivity from the adapter's activity.
                Context favoriteContext = favoriteAdapter.activity;
                favoriteContext.getClass();
                Intent favoriteIntent = new Intent(favoriteContext, LogMealActivity.class);
                Bundle favoriteExtras = new Bundle();
                // Edit mode is passed as the integer value of FoodOption.EDIT under OPTION, with
                // the favorite as JSON under EDIT_MEAL.
                favoriteExtras.putInt("OPTION", FoodOption.EDIT.getValue());
                Gson favoriteGson = new Gson();
                favoriteExtras.putString("EDIT_MEAL", favoriteGson.toJson((MealFavorite) this.data));
                favoriteIntent.putExtras(favoriteExtras);
                favoriteContext.startActivity(favoriteIntent);
                return;
        }
    }
}
