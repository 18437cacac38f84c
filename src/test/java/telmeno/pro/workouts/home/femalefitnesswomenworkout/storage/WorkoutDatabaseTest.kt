/*
 * Checks WorkoutDatabase against the databases behind it. A workout added as a HistoryEntry reads
 * back from WorkoutDatabase's history and also appears as a HistoryItem for its day through
 * HistoryRepository. Weights inserted through UserDatabase come back from getWeights. Through
 * @Config the tests run with a plain Application in place of the app's own class.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.storage

import android.app.Application
import app.db.queries.FoodMealDaoTest
import app.db.queries.HistoryRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Exercise
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryEntry
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryWorkoutObject
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.UserObject
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.UserDatabase
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkoutDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun workoutSavedByTheOlderPlayerShowsInBothHistories() {
        // Day 20100 since the epoch plus one hour, so getDatesOn(20100) finds the day.
        val start = TimeUnit.DAYS.toMillis(20100) + 3_600_000
        // as the older WorkoutActivity records a week-plan day: two exercises, one with a pause
        val workout = HistoryWorkoutObject()
        workout.plan = 4
        workout.namePlan = "Abs"
        workout.type = 1
        workout.day = 3
        workout.start = start
        workout.end = start + 300_000
        workout.calories = 45
        workout.exercises.add(Exercise(start, start + 60_000, 0))
        workout.exercises.add(Exercise(start + 90_000, start + 200_000, 20_000))
        // create comes before getInstance with the same name.
        WorkoutDatabase.create(app, "workout.db")
        WorkoutDatabase.getInstance(app, "workout.db").addHistory(HistoryEntry(workout))

        val entry = WorkoutDatabase.getInstance(app, "workout.db").getHistory().last()
        assertEquals(start, entry.timestamp)
        // 150 s of exercise: 60 s for the first, then 110 s less the 20 s pause for the second,
        // the pause being the third Exercise argument.
        assertEquals(150, entry.duration)
        assertEquals(45, entry.calories)
        assertEquals("Abs - DAY 3", entry.workoutObject.namePlan)
        assertEquals(150, entry.workoutObject.workoutTime)

        val day = FoodMealDaoTest.await(HistoryRepository(app).dao.getDatesOn(20100)) as HistoryDateWithItem
        val item = day.historyItems.single()
        assertEquals("Abs - DAY 3", item.name)
        // The day is stored zero-based: DAY 3 becomes index 2.
        assertEquals(2, item.dayIndex)
        // realDuration is the whole span, end minus start, 300 s.
        assertEquals(300, item.realDuration)
    }

    @Test
    fun weightRecordsAreReadBackOldestFirst() {
        val dao = UserDatabase.getDatabase(app).userDao()
        for ((date, weight) in listOf(20002L to 61f, 20001L to 62f, 20002L to 60.5f)) {
            val record = UserObject()
            record.date = date
            record.weight = weight
            record.height = 168f
            // Each insert runs on HistoryDatabase's write executor and get() waits for it.
            HistoryDatabase.databaseWriteExecutor.submit { dao.insert(record) }.get()
        }
        val weights = WorkoutDatabase.getInstance(app, "workout.db").getWeights()
        // Three records give two: the oldest date comes first, and for 20002, inserted twice, the
        // later weight 60.5 is what reads back.
        assertEquals(listOf(20001L, 20002L), weights.map { it.date })
        assertEquals(listOf(62f, 60.5f), weights.map { it.weight })
    }
}
