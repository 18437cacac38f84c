package app.listeners

import android.util.Log

import androidx.lifecycle.Observer

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem

/**
 * kind is kept for the caller; 16 logs the saved workouts when the history changes.
 */
class MultiCallback(@JvmField val kind: Int) :
    Observer<Any?>
{
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val items = value as List<HistoryItem>
        for (item in items) {
            Log.d("HAHA", " name:" + item.name + " calories:" + item.calories)
        }
    }
}
