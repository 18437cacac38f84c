/*
 * AndroidViewModel that holds the workout screen's HistoryRepository and its LiveData states. The
 * repository is built from the Application, so it is not tied to one activity instance.
 * pausedState has no value until setPaused is first called.
 */
package session;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.db.queries.HistoryRepository;

/**
 * The workout screen's state that outlives a configuration change: the history store the finished
 * or quit workout is saved to, and whether the workout is paused. The exercise and rest screens
 * stop their countdowns while pausedState is true and go on when it turns false.
 */
public class WorkoutViewModel extends AndroidViewModel {
    public final HistoryRepository repository;
    public final MutableLiveData<Boolean> pausedState = new MutableLiveData<>();
    public final MutableLiveData<Object> historyState = new MutableLiveData<>();
    public final MutableLiveData<Object> progressState = new MutableLiveData<>();
    public final MutableLiveData<Object> completionState = new MutableLiveData<>();

    public WorkoutViewModel(Application application) {
        super(application);
        repository = new HistoryRepository(application);
    }

    /** Publishes a change only, so observers see each pause and each resume once. */
    public void setPaused(boolean paused) {
        // Before the first call the value is null, which equals neither true nor false, so the
        // first call always publishes; setPaused(false) twice in a row publishes once.
        if (!Boolean.valueOf(paused).equals(pausedState.getValue())) {
            // LiveData.setValue must be called on the main thread.
            pausedState.setValue(paused);
        }
    }
}
