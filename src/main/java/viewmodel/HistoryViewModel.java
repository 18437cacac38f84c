/*
 * Creates one HistoryRepository per view model from the application. The repository lasts as long
 * as the view model, across configuration changes, and is shared by everything that reads the
 * model.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.db.queries.HistoryRepository;

/**
 * Holds the history screens' repository, whose dao the calendar and the lists query.
 */
public class HistoryViewModel extends AndroidViewModel {
    public final HistoryRepository repository;

    public HistoryViewModel(Application application) {
        super(application);
        repository = new HistoryRepository(application);
    }
}
