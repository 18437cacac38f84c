/*
 * The constructor looks up the DAO once, so building the repository reaches the database right
 * away, and all later calls share that DAO.
 */
package app.db.queries;

import android.content.Context;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase;

/**
 * Hands the screens the history DAO of the one history database.
 */
public class HistoryRepository {
    public final HistoryDao dao;

    public HistoryRepository(Context context) {
        this.dao = HistoryDatabase.getDatabase(context).getHistoryDao();
    }
}
