/*
 * Remembers the last selected shopping-list page by saving its index in preferences on every page
 * change.
 */
package ui;

import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ShoppingListActivity;

import app.db.queries.AppPreferences;

public final class PagerPageListener implements ViewPager.OnPageChangeListener {
    public final ShoppingListActivity activity;

    public PagerPageListener(ShoppingListActivity shoppingListActivity) {
        this.activity = shoppingListActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        AppPreferences appPreferences = this.activity.appPreferences;
        SharedPreferences.Editor editor = appPreferences.editor;
        // Stored under "PAGER_SAVED" and committed synchronously; scroll progress and scroll-state
        // callbacks are ignored.
        editor.putInt("PAGER_SAVED", position);
        editor.commit();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
