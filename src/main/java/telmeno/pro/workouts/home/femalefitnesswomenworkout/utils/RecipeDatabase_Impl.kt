package telmeno.pro.workouts.home.femalefitnesswomenworkout.utils

import D4.y_2
import X0.j_2
import X0.l_2
import X0.m_2
import android.content.Context
import java.util.Arrays
import java.util.Collections
import app.db.queries.FoodMealDaoImpl
import app.db.queries.MealFavoriteDao

/**
 * Four tables (Meal, Food, DayMeal, MealFavorite) are created in a and checked in f; each CREATE
 * statement and its column map in f must change together, or f reports a mismatch.
 */
public class RecipeDatabase_Impl : RecipeDatabase() {
  @Volatile
  @JvmField
  public var _foodMealDao: FoodMealDaoImpl? = null

  public override fun e(config: X0.b_2): b1.c_2 {
    val _openCallback: m_2 = m_2(config, object : m_2.a_2(2) {
      public override fun a(db: c1.c_2) {
        // Meal has a two-column key (date, rep), so rows may share a date only if their rep values
        // differ.
        db.d("CREATE TABLE IF NOT EXISTS `Meal` (`date` INTEGER NOT NULL, `rep` INTEGER NOT NULL, `foodList` TEXT, `time` TEXT, `energy` REAL NOT NULL, `descriptions` TEXT, `isReminder` INTEGER NOT NULL, PRIMARY KEY(`date`, `rep`))")
        db.d("CREATE TABLE IF NOT EXISTS `Food` (`servings` TEXT, `isFavorite` INTEGER NOT NULL, `scale` REAL NOT NULL, `defaultServingIndex` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `type` TEXT, `id` INTEGER, `description` TEXT, `brandName` TEXT, PRIMARY KEY(`id`))")
        db.d("CREATE TABLE IF NOT EXISTS `DayMeal` (`date` INTEGER NOT NULL, `day_carbon` REAL NOT NULL, `day_protein` REAL NOT NULL, `day_energy` REAL NOT NULL, `day_fat` REAL NOT NULL, `day_fiber` REAL NOT NULL, `day_potassium` REAL NOT NULL, `day_vitamin_a` REAL NOT NULL, `day_vitamin_c` REAL NOT NULL, `day_calcium` REAL NOT NULL, `day_iron` REAL NOT NULL, `day_saturated_fat` REAL NOT NULL, `day_sodium` REAL NOT NULL, PRIMARY KEY(`date`))")
        db.d("CREATE TABLE IF NOT EXISTS `MealFavorite` (`name` TEXT NOT NULL, `descriptions` TEXT, `energy` REAL NOT NULL, `foodList` TEXT, PRIMARY KEY(`name`))")
        db.d("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the first string passed to m_2 below. INSERT OR REPLACE at id 42
        // keeps a single row if this runs again.
        db.d("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03ee0ebe6c86c93af441f35790f4f328')")
      }

      public override fun b(db: c1.c_2) {
        // Only the four entity tables are dropped; room_master_table is left in place.
        db.d("DROP TABLE IF EXISTS `Meal`")
        db.d("DROP TABLE IF EXISTS `Food`")
        db.d("DROP TABLE IF EXISTS `DayMeal`")
        db.d("DROP TABLE IF EXISTS `MealFavorite`")
        val _callbacks = this@RecipeDatabase_Impl.g
        if (_callbacks != null) {
          val size = _callbacks.size
          for (i in 0 until size) {
            // null-checks every registered callback
            (_callbacks[i] as l_2.b_2).javaClass
          }
        }
      }

      public override fun c(db: c1.c_2) {
        val _callbacks = this@RecipeDatabase_Impl.g
        if (_callbacks != null) {
          val size = _callbacks.size
          for (i in 0 until size) {
            // null-checks every registered callback
            (_callbacks[i] as l_2.b_2).javaClass
          }
        }
      }

      public override fun d(db: c1.c_2) {
        // The database is stored on a before k(db) and the callbacks run, so all of them see it
        // assigned.
        this@RecipeDatabase_Impl.a = db
        this@RecipeDatabase_Impl.k(db)
        val _callbacks = this@RecipeDatabase_Impl.g
        if (_callbacks != null) {
          val size = _callbacks.size
          for (i in 0 until size) {
            (_callbacks[i] as l_2.b_2).a(db)
          }
        }
      }

      public override fun e(db: c1.c_2) {
        L5.a_2.l(db)
      }

      // Returns b_2(false, message) at the first table whose expected shape differs from the
      // existing one, so later tables are not compared. Returns true only when all four match.
      public override fun f(db: c1.c_2): m_2.b_2 {
        val _columnsMeal: HashMap<String, Z0.a_2.a_3> = HashMap<String, Z0.a_2.a_3>(7)
        // The first argument is the column's place in the primary key: date 1 and rep 2 mirror
        // PRIMARY KEY(`date`, `rep`), and 0 means not in the key. The boolean mirrors NOT NULL.
        _columnsMeal.put("date", Z0.a_2.a_3(1, "date", "INTEGER", null, true, 1))
        _columnsMeal.put("rep", Z0.a_2.a_3(2, "rep", "INTEGER", null, true, 1))
        _columnsMeal.put("foodList", Z0.a_2.a_3(0, "foodList", "TEXT", null, false, 1))
        _columnsMeal.put("time", Z0.a_2.a_3(0, "time", "TEXT", null, false, 1))
        _columnsMeal.put("energy", Z0.a_2.a_3(0, "energy", "REAL", null, true, 1))
        _columnsMeal.put("descriptions", Z0.a_2.a_3(0, "descriptions", "TEXT", null, false, 1))
        _columnsMeal.put("isReminder", Z0.a_2.a_3(0, "isReminder", "INTEGER", null, true, 1))
        val _foreignKeysMeal: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesMeal: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoMeal: Z0.a_2 = Z0.a_2("Meal", _columnsMeal, _foreignKeysMeal, _indicesMeal)
        val _existingMeal: Z0.a_2 = Z0.a_2.a(db, "Meal")
        if (!_infoMeal.equals(_existingMeal)) {
          return m_2.b_2(false,
              "Meal(telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal).\n Expected:\n"
              + _infoMeal + "\n Found:\n" + _existingMeal)
        }
        val _columnsFood: HashMap<String, Z0.a_2.a_3> = HashMap<String, Z0.a_2.a_3>(10)
        _columnsFood.put("servings", Z0.a_2.a_3(0, "servings", "TEXT", null, false, 1))
        _columnsFood.put("isFavorite", Z0.a_2.a_3(0, "isFavorite", "INTEGER", null, true, 1))
        _columnsFood.put("scale", Z0.a_2.a_3(0, "scale", "REAL", null, true, 1))
        _columnsFood.put("defaultServingIndex", Z0.a_2.a_3(0, "defaultServingIndex", "INTEGER", null, true, 1))
        _columnsFood.put("name", Z0.a_2.a_3(0, "name", "TEXT", null, false, 1))
        _columnsFood.put("url", Z0.a_2.a_3(0, "url", "TEXT", null, false, 1))
        _columnsFood.put("type", Z0.a_2.a_3(0, "type", "TEXT", null, false, 1))
        // id is the key but is marked as nullable (false), matching its DDL, which has no NOT
        // NULL.
        _columnsFood.put("id", Z0.a_2.a_3(1, "id", "INTEGER", null, false, 1))
        _columnsFood.put("description", Z0.a_2.a_3(0, "description", "TEXT", null, false, 1))
        _columnsFood.put("brandName", Z0.a_2.a_3(0, "brandName", "TEXT", null, false, 1))
        val _foreignKeysFood: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesFood: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoFood: Z0.a_2 = Z0.a_2("Food", _columnsFood, _foreignKeysFood, _indicesFood)
        val _existingFood: Z0.a_2 = Z0.a_2.a(db, "Food")
        if (!_infoFood.equals(_existingFood)) {
          return m_2.b_2(false,
              "Food(telmeno.pro.workouts.home.femalefitnesswomenworkout.platform.model.Food).\n Expected:\n"
              + _infoFood + "\n Found:\n" + _existingFood)
        }
        val _columnsDayMeal: HashMap<String, Z0.a_2.a_3> = HashMap<String, Z0.a_2.a_3>(13)
        _columnsDayMeal.put("date", Z0.a_2.a_3(1, "date", "INTEGER", null, true, 1))
        _columnsDayMeal.put("day_carbon", Z0.a_2.a_3(0, "day_carbon", "REAL", null, true, 1))
        _columnsDayMeal.put("day_protein", Z0.a_2.a_3(0, "day_protein", "REAL", null, true, 1))
        _columnsDayMeal.put("day_energy", Z0.a_2.a_3(0, "day_energy", "REAL", null, true, 1))
        _columnsDayMeal.put("day_fat", Z0.a_2.a_3(0, "day_fat", "REAL", null, true, 1))
        _columnsDayMeal.put("day_fiber", Z0.a_2.a_3(0, "day_fiber", "REAL", null, true, 1))
        _columnsDayMeal.put("day_potassium", Z0.a_2.a_3(0, "day_potassium", "REAL", null, true, 1))
        _columnsDayMeal.put("day_vitamin_a", Z0.a_2.a_3(0, "day_vitamin_a", "REAL", null, true, 1))
        _columnsDayMeal.put("day_vitamin_c", Z0.a_2.a_3(0, "day_vitamin_c", "REAL", null, true, 1))
        _columnsDayMeal.put("day_calcium", Z0.a_2.a_3(0, "day_calcium", "REAL", null, true, 1))
        _columnsDayMeal.put("day_iron", Z0.a_2.a_3(0, "day_iron", "REAL", null, true, 1))
        _columnsDayMeal.put("day_saturated_fat", Z0.a_2.a_3(0, "day_saturated_fat", "REAL", null, true, 1))
        _columnsDayMeal.put("day_sodium", Z0.a_2.a_3(0, "day_sodium", "REAL", null, true, 1))
        val _foreignKeysDayMeal: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesDayMeal: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoDayMeal: Z0.a_2 = Z0.a_2("DayMeal", _columnsDayMeal, _foreignKeysDayMeal, _indicesDayMeal)
        val _existingDayMeal: Z0.a_2 = Z0.a_2.a(db, "DayMeal")
        if (!_infoDayMeal.equals(_existingDayMeal)) {
          return m_2.b_2(false,
              "DayMeal(telmeno.pro.workouts.home.femalefitnesswomenworkout.model.DayMeal).\n Expected:\n"
              + _infoDayMeal + "\n Found:\n" + _existingDayMeal)
        }
        val _columnsMealFavorite: HashMap<String, Z0.a_2.a_3> = HashMap<String, Z0.a_2.a_3>(4)
        _columnsMealFavorite.put("name", Z0.a_2.a_3(1, "name", "TEXT", null, true, 1))
        _columnsMealFavorite.put("descriptions", Z0.a_2.a_3(0, "descriptions", "TEXT", null, false, 1))
        _columnsMealFavorite.put("energy", Z0.a_2.a_3(0, "energy", "REAL", null, true, 1))
        _columnsMealFavorite.put("foodList", Z0.a_2.a_3(0, "foodList", "TEXT", null, false, 1))
        val _foreignKeysMealFavorite: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesMealFavorite: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoMealFavorite: Z0.a_2 = Z0.a_2("MealFavorite", _columnsMealFavorite, _foreignKeysMealFavorite, _indicesMealFavorite)
        val _existingMealFavorite: Z0.a_2 = Z0.a_2.a(db, "MealFavorite")
        if (!_infoMealFavorite.equals(_existingMealFavorite)) {
          return m_2.b_2(false,
              "MealFavorite(telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite).\n Expected:\n"
              + _infoMealFavorite + "\n Found:\n" + _existingMealFavorite)
        }
        return m_2.b_2(true, null)
      }
    }, "03ee0ebe6c86c93af441f35790f4f328", "5ba10275e5ff9fd11c65ea4a3dba5538")
    val context: Context = config.a
    val _sqliteConfig: b1.c_2.b_2 = b1.c_2.b_2(context, config.b, _openCallback, false, false)
    val _helper: b1.c_2 = config.c.a(_sqliteConfig)
    return _helper
  }

  public override fun d(): j_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Lists all four tables, with no shadow tables or views. A new table has to be named here as
    // well as in a, b and f.
    return j_2(this, _shadowTablesMap, _viewTables, "Meal","Food","DayMeal","MealFavorite")
  }

  public override fun i(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(MealFavoriteDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun h(): Set<Class<out y_2>> {
    val _autoMigrationSpecsSet: HashSet<Class<out y_2>> = HashSet<Class<out y_2>>()
    return _autoMigrationSpecsSet
  }

  public override fun f(autoMigrationSpecs: java.util.LinkedHashMap<Class<out y_2>, y_2>): List<Y0.a_2> {
    // No auto-migrations are returned, and the autoMigrationSpecs argument is not read.
    val _autoMigrations: List<Y0.a_2> = Arrays.asList(*emptyArray<Y0.a_2>())
    return _autoMigrations
  }

  /**
   * The first null check reads the volatile field without locking. The second check, inside the
   * lock, stops two threads from each creating a FoodMealDaoImpl, so one instance is kept per
   * database.
   */
  public override fun recipeDao(): MealFavoriteDao {
    if (_foodMealDao != null) {
      return _foodMealDao!!
    }
    synchronized(this) {
      if (_foodMealDao == null) {
        _foodMealDao = FoodMealDaoImpl(this)
      }
      return _foodMealDao!!
    }
  }
}
