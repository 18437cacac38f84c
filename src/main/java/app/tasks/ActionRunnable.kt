package app.tasks

import app.db.queries.HistoryRepository
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate

/**
 * kind picks what runs: 10 stores a workout's day for the history calendar. A wrong first or
 * second type fails only when run.
 */
class ActionRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val repository: HistoryRepository = first as HistoryRepository
                val date: HistoryDate = second as HistoryDate
                repository.dao.insertDate(date)
            }
        }
    }
}
