/*
 * Routes a row click to one of two actions, chosen by an integer kind fixed at construction.
 * onClick casts target and payload without checks, so the creator must pass objects that match the
 * kind. For kind 0 these are a HomeCategoryAdapter and its HomeCategoryViewHolder. For every other
 * kind they are a MyFoodActivity.FoodItemViewHolder and the FoodItem it shows.
 */
package app.workout.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.AddFoodActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.FoodOption;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.MyFoodActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.home.HomeFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import food.FoodItem;

// Kind 0 selects a home category; any other kind opens a food item for editing.
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HomeCategoryAdapter adapter = (HomeCategoryAdapter) target;
                HomeFragment fragment = adapter.fragment;
                // The holder's adapter position is read at click time, not bind time. It is then
                // mapped through the fragment's categoryAdapter to an index in the category list,
                // so a row that has moved since binding still selects the right category.
                int position = ((HomeCategoryViewHolder) payload).getAdapterPosition();
                HomeFragment.CategorySelectListener listener = fragment.categorySelectListener;
                // If the fragment has no listener registered, a kind-0 click does nothing.
                if (listener != null) {
                    listener.onCategorySelected((CategoryObject) adapter.categories.get(fragment.categoryAdapter.toItemPosition(position)));
                }
                break;
            }

            default: {
                MyFoodActivity.FoodItemViewHolder holder = (MyFoodActivity.FoodItemViewHolder) target;
                Context context = holder.activity;
                FoodItem foodItem = (FoodItem) payload;
                Intent intent = new Intent(context, AddFoodActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("OPTION", FoodOption.EDIT.getValue());
                // The item reaches AddFoodActivity as Gson JSON under FOOD_ITEM, with OPTION set
                // to the EDIT value; the holder's activity serves as the launching context.
                bundle.putString("FOOD_ITEM", new Gson().toJson(foodItem));
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;

            }

        }

    }
}
