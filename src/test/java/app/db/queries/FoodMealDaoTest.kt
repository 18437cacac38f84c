/*
 * Tests the recipe DAO against an in-memory Room database. Meals are logged per day and read back
 * by date with their foods, favourite meals are saved, listed through LiveData and deleted, and a
 * day's nutrient totals are summed from stored meals. Every DAO call runs on an io scheduler and
 * blocks for its result, because the test thread is Robolectric's main thread and Room refuses
 * queries there unless they are allowed. LiveData results go through await, which pumps the main
 * looper until Room delivers.
 */
package app.db.queries

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import food.FoodItem
import food.FoodServing
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.DayMeal
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.DayWithMealFood
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.RecipeDatabase
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FoodMealDaoTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own empty in-memory
     * database, which close() releases afterwards.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RecipeDatabase::class.java).build()
    private val dao = db.recipeDao()

    /**
     * Shared food with amount 2 and one serving worth 150 energy, so a meal or favourite holding
     * only oats totals 2 × 150 = 300.
     */
    private val oats = FoodItem().apply {
        id = 7L
        name = "Oats"
        amount = 2f
        servings = listOf(FoodServing().apply { energy = BigDecimal("150") })
    }

    @After
    fun close() = db.close()

    @Test
    fun mealIsLoggedReadBackByDateAndDeleted() {
        val day = 20000L
        // Two meals on neighbouring days, both logged under 1, so the reads and the delete below
        // can show that only the given day is touched.
        dao.mealCompletable(Meal(day, 1, listOf(oats), "08:00")).subscribeOn(Schedulers.io()).blockingAwait()
        dao.mealCompletable(Meal(day + 1, 1, listOf(oats), "09:00")).subscribeOn(Schedulers.io()).blockingAwait()

        // Only the first meal matches this date, hence single(); the other meal is on day + 1.
        val meals = dao.getMealsByDate(day).subscribeOn(Schedulers.io()).blockingGet() as List<*>
        val meal = meals.single() as Meal
        assertEquals(listOf("Oats"), meal.foodList.map { it.name })
        // The serving's BigDecimal energy survives the round trip through the database, and the
        // meal's energy is the oats' 2 × 150.
        assertEquals(BigDecimal("150"), meal.foodList[0].servings[0].energy)
        assertEquals(300f, meal.energy)

        // Deletes day's meals under 1; the meal on day + 1 must still be there afterwards.
        dao.dateCompletable(1, day).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(0, (dao.getMealsByDate(day).subscribeOn(Schedulers.io()).blockingGet() as List<*>).size)
        assertEquals(1, (dao.getMealsByDate(day + 1).subscribeOn(Schedulers.io()).blockingGet() as List<*>).size)
    }

    @Test
    fun favouriteMealIsSavedAndDeleted() {
        val favorite = MealFavorite("Breakfast", "Oats, ", 300f, listOf(oats))
        dao.mealFavoriteMaybe(favorite).subscribeOn(Schedulers.io()).blockingGet()

        // getMealFavorites answers with LiveData that Room fills on a background thread and
        // delivers on the main looper, so await has to pump it.
        val saved = await(dao.getMealFavorites() as LiveData<Any?>) as List<*>
        assertEquals(listOf("Breakfast"), saved.map { (it as MealFavorite).name })
        assertEquals(listOf("Oats"), (saved[0] as MealFavorite).foods.map { it.name })

        // deleteMealFavorite is a plain call; the Completable only runs it on an io thread and
        // waits for it.
        Completable.fromAction { dao.deleteMealFavorite(favorite) }.subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(0, (await(dao.getMealFavorites() as LiveData<Any?>) as List<*>).size)
    }

    @Test
    fun favouriteKeepsItsFoodsWhenGivenTheirOwnList() {
        // Built with energy 0, so the 300 expected afterwards can only come from setFoodList
        // adding up the oats: 2 × 150.
        val favorite = MealFavorite("Breakfast", "", 0f, listOf(oats))
        // The argument is the very list the favourite already holds; its foods must still be there
        // afterwards.
        favorite.setFoodList(favorite.foods)
        assertEquals(listOf("Oats"), favorite.foods.map { it.name })
        assertEquals(300f, favorite.energy)
    }

    @Test
    fun dayTotalsTakeIronFromTheServingsIron() {
        val day = 20000L
        // Amount 2 of a serving with calcium 10 and iron 3, so the day should total 2 × 10 = 20
        // calcium and 2 × 3 = 6 iron.
        val spinach = FoodItem().apply {
            id = 8L
            name = "Spinach"
            amount = 2f
            servings = listOf(FoodServing().apply { energy = BigDecimal("20"); calcium = BigDecimal("10"); iron = BigDecimal("3") })
        }
        dao.mealCompletable(Meal(day, 1, listOf(spinach), "12:00")).subscribeOn(Schedulers.io()).blockingAwait()
        // A day holding only the spinach meal, read back from the database; updateDayMeal sums its
        // meals into dayMeal.
        val totals = DayWithMealFood().apply {
            dayMeal = DayMeal(day)
            mealWithFoodList = dao.getMealsByDate(day).subscribeOn(Schedulers.io()).blockingGet() as List<Meal>
        }
        totals.updateDayMeal()
        assertEquals(20f, totals.dayMeal.day_calcium)
        assertEquals(6f, totals.dayMeal.day_iron)
    }

    companion object {
        /** Observes until Room has delivered the query's value on the main looper. */
        fun await(liveData: LiveData<Any?>): Any? {
            // delivered is kept apart from value so that an emitted null still ends the wait and
            // then fails the second assertion, instead of timing out.
            var delivered = false
            var value: Any? = null
            // observeForever needs no lifecycle owner and makes the LiveData active, which is what
            // starts Room's query.
            liveData.observeForever { delivered = true; value = it }
            val deadline = System.currentTimeMillis() + 30_000
            // Sleeping gives Room's background thread time to finish, and idling the main looper
            // runs the delivery it posted. After 30 s the loop stops and the assertion fails with
            // the LiveData's name.
            while (!delivered && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue("no value from $liveData", delivered)
            assertTrue(value != null)
            return value
        }
    }
}
