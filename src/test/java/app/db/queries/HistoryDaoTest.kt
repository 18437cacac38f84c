package app.db.queries

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase
import java.util.concurrent.Future

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryDaoTest {
    @Test
    fun finishedWorkoutsAreReadBackByDayAndByRange() {
        val dao = HistoryRepository(RuntimeEnvironment.getApplication()).dao
        val day = 20000L
        // as WorkoutActivity saves a workout: the item, then its day, on the write executor; a
        // second workout on the same day must not fail its HistoryDate insert
        val writes = ArrayList<Future<*>>()
        for ((date, name) in listOf(day to "Abs - Day 1", day to "Abs - Day 2", day + 3 to "Legs - Level 1")) {
            val item = HistoryItem()
            item.name = name
            item.date = date
            item.startTime = date * 86_400_000
            item.endTime = item.startTime + 600_000
            item.calories = 120
            item.isPassed = true
            writes += HistoryDatabase.databaseWriteExecutor.submit { dao.insertItem(item) }
            writes += HistoryDatabase.databaseWriteExecutor.submit { dao.insertDate(HistoryDate(date)) }
        }
        writes.forEach { it.get() }

        val onDay = await(dao.getDatesOn(day)) as HistoryDateWithItem
        assertEquals(day, onDay.date.date)
        assertEquals(listOf("Abs - Day 1", "Abs - Day 2"), onDay.historyItems.map { it.name })
        assertEquals(1200, onDay.totalDuration())
        assertTrue(onDay.historyItems.all { it.isPassed && it.calories == 120 })

        @Suppress("UNCHECKED_CAST")
        val month = await(dao.getDatesBetween(day, day + 30)) as List<HistoryDateWithItem>
        assertEquals(listOf(day, day + 3), month.map { it.date.date })
        assertEquals(listOf(2, 1), month.map { it.totalWorkout() })
        assertEquals(null, await(dao.getDatesOn(day + 1), expectNull = true))
    }

    companion object {
        /** Observes until Room has delivered the query's value on the main looper. */
        fun await(liveData: LiveData<Any?>, expectNull: Boolean = false): Any? {
            var delivered = false
            var value: Any? = null
            liveData.observeForever { delivered = true; value = it }
            val deadline = System.currentTimeMillis() + 30_000
            while (!delivered && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue("no value from $liveData", delivered)
            if (!expectNull) assertTrue(value != null)
            return value
        }
    }
}
