/*
 * Wraps one history insert as a Runnable, so the insert happens only when something runs it; the
 * HistoryItem reference is kept as given, so changes made to the item before run are what gets
 * stored.
 */
package jobs;

import app.db.queries.HistoryRepository;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem;

/**
 * Stores one workout record through the history DAO. It is run on the history database's write
 * executor, never on the main thread.
 */
public final class SaveHistoryItemTask implements Runnable {
    public final int kind;
    public final HistoryRepository repository;
    public final HistoryItem item;

    public SaveHistoryItemTask(int kind, HistoryRepository repository, HistoryItem item) {
        this.kind = kind;
        this.repository = repository;
        this.item = item;
    }

    @Override
    public void run() {
        // The insert goes through the repository's dao field directly.
        repository.dao.insertItem(item);
    }
}
