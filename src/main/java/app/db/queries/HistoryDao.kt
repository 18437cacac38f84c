/*
 * Declares the history queries that HistoryRepository hands out. The live reads return untyped
 * LiveData, so observers must cast each value to the type listed below.
 */
package app.db.queries

import androidx.lifecycle.LiveData
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem

/**
 * The history database's queries. Dates are whole days since the epoch. The live data hold a
 * List<HistoryDateWithItem> (getDates, getDatesBetween), one HistoryDateWithItem or null
 * (getDatesOn) and a List<HistoryItem> (getItems). Writes must run off the main thread.
 */
interface HistoryDao {
    fun insertItem(historyItem: HistoryItem)

    fun getDatesBetween(from: Long, to: Long): LiveData<Any?>

    fun deleteItems()

    fun getItems(): LiveData<Any?>

    fun getDates(): LiveData<Any?>

    fun insertDate(historyDate: HistoryDate)

    fun getDatesOn(start: Long): LiveData<Any?>

    fun deleteDates()
}
