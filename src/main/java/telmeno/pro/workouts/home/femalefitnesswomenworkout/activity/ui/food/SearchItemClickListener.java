/*
 * Toggles one food search result when its row icon is tapped. A selected row is cleared at once,
 * both in the adapter and in the view model's selected list. An unselected row instead starts an
 * asynchronous fetch of the full food by id, and is only marked selected when FoodSearchCallback
 * receives that food. Position and holder are captured at bind time, so the listener acts on the
 * row as it was when last bound.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import async.AsyncResult;

import com.yandex.mobile.ads.impl.U5_2;

import java.util.List;

import nutrition.FoodItem;
import nutrition.FoodSearchResult;
import observers.CallbackObserver;
import reactive.PendingResult;
import reactive.ScheduledResult;
import scheduling.SchedulerProvider;
import scheduling.TaskScheduler;
import workers.WorkerSchedulers;

public final class SearchItemClickListener implements View.OnClickListener {
    public final FoodSearchAdapter adapter;
    public final int position;
    public final FoodSearchResult result;
    public final FoodViewHolder holder;

    public SearchItemClickListener(FoodSearchAdapter foodSearchAdapter, int position, FoodSearchResult result, FoodViewHolder foodViewHolder) {
        this.adapter = foodSearchAdapter;
        this.position = position;
        this.result = result;
        this.holder = foodViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FoodSearchAdapter foodSearchAdapter = this.adapter;
        // Deselect path: it clears the flag, unchecks the row by id, removes the first selected
        // food with that id, and hands the same list instance back through setValue.
        if (foodSearchAdapter.selected[this.position]) {
            foodSearchAdapter.selected[this.position] = false;
            long id = this.result.getId();
            foodSearchAdapter.fragment.searchAdapter.setChecked(id, false);
            MutableLiveData<List<FoodItem>> liveData = foodSearchAdapter.fragment.viewModel.selectedFoods;
            List<FoodItem> list = liveData.getValue();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(id)) {
                    list.remove(i);
                    break;
                }
            }
            liveData.setValue(list);
            return;
        }
        // The spinner stays visible until the row is rebound, which hides it again.
        this.holder.progressBar.setVisibility(View.VISIBLE);
        long id = this.result.getId();
        FoodSearchFragment foodSearchFragment = this.adapter.fragment;
        // The fragment keeps the id of the most recent fetch request.
        foodSearchFragment.selectedFoodId = id;
        // The selected flag is not set here; the query is scheduled on WorkerSchedulers.worker,
        // and its success handler, FoodSearchCallback, adds the food and checks the row.
        PendingResult pendingResult = foodSearchFragment.viewModel.queries.dao.getFoodById(id);
        TaskScheduler scheduler = SchedulerProvider.get();
        AsyncResult asyncResult = new ScheduledResult<>(pendingResult, scheduler).runOn(WorkerSchedulers.worker);
        asyncResult.subscribe(new CallbackObserver<>(new FoodSearchCallback(foodSearchFragment, id), new U5_2(foodSearchFragment, id)));
    }
}
