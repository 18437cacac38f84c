/*
 * Defines a Room database with four tables (Meal, Food, DayMeal, MealFavorite) and builds the
 * SQLite open helper that creates, drops, checks and opens them. createOpenHelper wraps a
 * RoomOpenHelper.Delegate in a helper made by the factory in the configuration. The delegate's
 * onOpen stores the database and starts the invalidation tracker, which watches the same four
 * tables named in createInvalidationTracker. The first string passed to RoomOpenHelper has to
 * match the hash that createAllTables writes into room_master_table. recipeDao builds one DAO on
 * its first call and then returns that same instance from a volatile field.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.utils

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections
import app.db.queries.FoodMealDaoImpl
import app.db.queries.MealFavoriteDao

/**
 * Four tables (Meal, Food, DayMeal, MealFavorite) are created in createAllTables and checked in
 * onValidateSchema; each CREATE statement and its column map in onValidateSchema must change
 * together, or onValidateSchema reports a mismatch.
 */
public class RecipeDatabase_Impl : RecipeDatabase() {
  /**
   * Stays null until the first recipeDao call. It is volatile so the unlocked read in recipeDao
   * sees an instance that another thread finished building inside the synchronized block.
   */
  @Volatile
  @JvmField
  public var _foodMealDao: FoodMealDaoImpl? = null

  /**
   * Builds the helper but opens no tables itself; the Delegate callbacks below run when the helper
   * opens the database file.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 2 is the schema version that RoomOpenHelper compares with the version stored in the
    // file, to decide whether to create the tables, migrate them or only validate them.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The key is the pair (date, rep), so a date can hold several Meal rows as long as each
        // has a different rep; inserting a pair that already exists breaks the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Meal` (`date` INTEGER NOT NULL, `rep` INTEGER NOT NULL, `foodList` TEXT, `time` TEXT, `energy` REAL NOT NULL, `descriptions` TEXT, `isReminder` INTEGER NOT NULL, PRIMARY KEY(`date`, `rep`))")
        // Because id is the only key column and is typed INTEGER, SQLite makes it the rowid alias;
        // inserting a null id stores a newly assigned number instead of null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Food` (`servings` TEXT, `isFavorite` INTEGER NOT NULL, `scale` REAL NOT NULL, `defaultServingIndex` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `type` TEXT, `id` INTEGER, `description` TEXT, `brandName` TEXT, PRIMARY KEY(`id`))")
        // One row per date. All twelve day_* totals are REAL NOT NULL, so each insert must supply
        // all of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DayMeal` (`date` INTEGER NOT NULL, `day_carbon` REAL NOT NULL, `day_protein` REAL NOT NULL, `day_energy` REAL NOT NULL, `day_fat` REAL NOT NULL, `day_fiber` REAL NOT NULL, `day_potassium` REAL NOT NULL, `day_vitamin_a` REAL NOT NULL, `day_vitamin_c` REAL NOT NULL, `day_calcium` REAL NOT NULL, `day_iron` REAL NOT NULL, `day_saturated_fat` REAL NOT NULL, `day_sodium` REAL NOT NULL, PRIMARY KEY(`date`))")
        // Favorites are keyed by their non-null name, so two favorites with the same name cannot
        // both be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MealFavorite` (`name` TEXT NOT NULL, `descriptions` TEXT, `energy` REAL NOT NULL, `foodList` TEXT, PRIMARY KEY(`name`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the first string passed to RoomOpenHelper below. INSERT OR REPLACE at id 42
        // keeps a single row if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03ee0ebe6c86c93af441f35790f4f328')")
      }

      // Drops only the four data tables, not room_master_table; createAllTables later rewrites the
      // hash row with INSERT OR REPLACE.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Meal`")
        db.execSQL("DROP TABLE IF EXISTS `Food`")
        db.execSQL("DROP TABLE IF EXISTS `DayMeal`")
        db.execSQL("DROP TABLE IF EXISTS `MealFavorite`")
        // mCallbacks is null when no callback was registered; in that case the tables are dropped
        // and nobody is notified.
        val _callbacks = this@RecipeDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          val size = _callbacks.size
          for (i in 0 until size) {
            _callbacks[i].onDestructiveMigration(db)
          }
        }
      }

      // The tables already come from createAllTables; this step only passes the new database on to
      // any registered callbacks.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@RecipeDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          val size = _callbacks.size
          for (i in 0 until size) {
            _callbacks[i].onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored on mDatabase before internalInitInvalidationTracker(db) and the
        // callbacks run, so all of them see it assigned.
        this@RecipeDatabase_Impl.mDatabase = db
        this@RecipeDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks = this@RecipeDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          val size = _callbacks.size
          for (i in 0 until size) {
            _callbacks[i].onOpen(db)
          }
        }
      }

      // Runs before migrations. It clears Room's FTS sync triggers; none of the four tables
      // declared here are FTS tables.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(db)
      }

      // Returns ValidationResult(false, message) at the first table whose expected shape differs from the
      // existing one, so later tables are not compared. Returns true only when all four match.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Column arguments are name, SQL type, notNull, position in the primary key (0 means not
        // part of it) and default value. Here date is key part 1 and rep is part 2, matching
        // PRIMARY KEY(`date`, `rep`). The map's capacity of 7 is the column count.
        val _columnsMeal: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsMeal.put("date", TableInfo.Column("date", "INTEGER", true, 1, null, 1))
        _columnsMeal.put("rep", TableInfo.Column("rep", "INTEGER", true, 2, null, 1))
        _columnsMeal.put("foodList", TableInfo.Column("foodList", "TEXT", false, 0, null, 1))
        _columnsMeal.put("time", TableInfo.Column("time", "TEXT", false, 0, null, 1))
        _columnsMeal.put("energy", TableInfo.Column("energy", "REAL", true, 0, null, 1))
        _columnsMeal.put("descriptions", TableInfo.Column("descriptions", "TEXT", false, 0, null, 1))
        _columnsMeal.put("isReminder", TableInfo.Column("isReminder", "INTEGER", true, 0, null, 1))
        // The foreign-key and index sets are empty, so the table on disk must have neither for the
        // comparison to pass.
        val _foreignKeysMeal: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMeal: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMeal: TableInfo = TableInfo("Meal", _columnsMeal, _foreignKeysMeal, _indicesMeal)
        // Reads the table's actual columns, keys and indices from the open database. A missing
        // table reads as having no columns, so the comparison fails and gives a clear message.
        val _existingMeal: TableInfo = TableInfo.read(db, "Meal")
        if (!_infoMeal.equals(_existingMeal)) {
          // The message names the entity class and prints both the expected and the found shape,
          // which shows which column differs.
          return RoomOpenHelper.ValidationResult(false,
              "Meal(telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Meal).\n Expected:\n"
              + _infoMeal + "\n Found:\n" + _existingMeal)
        }
        val _columnsFood: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsFood.put("servings", TableInfo.Column("servings", "TEXT", false, 0, null, 1))
        _columnsFood.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1))
        _columnsFood.put("scale", TableInfo.Column("scale", "REAL", true, 0, null, 1))
        _columnsFood.put("defaultServingIndex", TableInfo.Column("defaultServingIndex", "INTEGER", true, 0, null, 1))
        _columnsFood.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsFood.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
        _columnsFood.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        // notNull false with key position 1 matches the nullable INTEGER primary key in the CREATE
        // statement.
        _columnsFood.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
        _columnsFood.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsFood.put("brandName", TableInfo.Column("brandName", "TEXT", false, 0, null, 1))
        val _foreignKeysFood: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFood: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFood: TableInfo = TableInfo("Food", _columnsFood, _foreignKeysFood, _indicesFood)
        val _existingFood: TableInfo = TableInfo.read(db, "Food")
        if (!_infoFood.equals(_existingFood)) {
          return RoomOpenHelper.ValidationResult(false,
              "Food(telmeno.pro.workouts.home.femalefitnesswomenworkout.platform.model.Food).\n Expected:\n"
              + _infoFood + "\n Found:\n" + _existingFood)
        }
        // Thirteen columns: date is the only key and is position 1, and every column here is
        // notNull.
        val _columnsDayMeal: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
        _columnsDayMeal.put("date", TableInfo.Column("date", "INTEGER", true, 1, null, 1))
        _columnsDayMeal.put("day_carbon", TableInfo.Column("day_carbon", "REAL", true, 0, null, 1))
        _columnsDayMeal.put("day_protein", TableInfo.Column("day_protein", "REAL", true, 0, null, 1))
        _columnsDayMeal.put("day_energy", TableInfo.Column("day_energy", "REAL", true, 0, null, 1))
        _columnsDayMeal.put("day_fat", TableInfo.Column("day_fat", "REAL", true, 0, null, 1))
        _columnsDayMeal.put("day_fiber", TableInfo.Column("day_fiber", "REAL", true, 0, null, 1))
        _columnsDayMeal.put("day_potassium", TableInfo.Column("day_potassium", "REAL", true, 0, null, 1))
        _columnsDayMeal.put("day_vitamin_a", TableInfo.Column("day_vitamin_a", "REAL", true, 0, null, 1))
        _columnsDayMeal.put("day_vitamin_c", TableInfo.Column("day_vitamin_c", "REAL", true, 0, null, 1))
        _columnsDayMeal.put("day_calcium", TableInfo.Column("day_calcium", "REAL", true, 0, null, 1))
        _columnsDayMeal.put("day_iron", TableInfo.Column("day_iron", "REAL", true, 0, null, 1))
        _columnsDayMeal.put("day_saturated_fat", TableInfo.Column("day_saturated_fat", "REAL", true, 0, null, 1))
        _columnsDayMeal.put("day_sodium", TableInfo.Column("day_sodium", "REAL", true, 0, null, 1))
        val _foreignKeysDayMeal: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDayMeal: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDayMeal: TableInfo = TableInfo("DayMeal", _columnsDayMeal, _foreignKeysDayMeal, _indicesDayMeal)
        val _existingDayMeal: TableInfo = TableInfo.read(db, "DayMeal")
        if (!_infoDayMeal.equals(_existingDayMeal)) {
          return RoomOpenHelper.ValidationResult(false,
              "DayMeal(telmeno.pro.workouts.home.femalefitnesswomenworkout.model.DayMeal).\n Expected:\n"
              + _infoDayMeal + "\n Found:\n" + _existingDayMeal)
        }
        val _columnsMealFavorite: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        // name is both notNull and key position 1, matching `name` TEXT NOT NULL with PRIMARY
        // KEY(`name`).
        _columnsMealFavorite.put("name", TableInfo.Column("name", "TEXT", true, 1, null, 1))
        _columnsMealFavorite.put("descriptions", TableInfo.Column("descriptions", "TEXT", false, 0, null, 1))
        _columnsMealFavorite.put("energy", TableInfo.Column("energy", "REAL", true, 0, null, 1))
        _columnsMealFavorite.put("foodList", TableInfo.Column("foodList", "TEXT", false, 0, null, 1))
        val _foreignKeysMealFavorite: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMealFavorite: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMealFavorite: TableInfo = TableInfo("MealFavorite", _columnsMealFavorite, _foreignKeysMealFavorite, _indicesMealFavorite)
        val _existingMealFavorite: TableInfo = TableInfo.read(db, "MealFavorite")
        if (!_infoMealFavorite.equals(_existingMealFavorite)) {
          return RoomOpenHelper.ValidationResult(false,
              "MealFavorite(telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealFavorite).\n Expected:\n"
              + _infoMealFavorite + "\n Found:\n" + _existingMealFavorite)
        }
        // Reached only after all four tables match; the null message means there is nothing to
        // report.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "03ee0ebe6c86c93af441f35790f4f328", "5ba10275e5ff9fd11c65ea4a3dba5538")
    val context: Context = config.context
    // The callback is the RoomOpenHelper built above, and config.name is the database file name
    // passed on to the helper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(config.name).callback(_openCallback).build()
    // The factory in the configuration chooses the SupportSQLiteOpenHelper implementation; this
    // class only supplies its configuration.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because no table here is FTS-backed and no views are declared.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Lists all four tables, with no shadow tables or views. A new table has to be named here as
    // well as in createAllTables, dropAllTables and onValidateSchema.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Meal","Food","DayMeal","MealFavorite")
  }

  /**
   * Registers the DAO class with an empty list, so no type converter classes have to be supplied
   * for it.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(MealFavoriteDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto-migrations are declared, so any change of schema version
   * depends on the migrations supplied in the configuration.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList(*emptyArray<Migration>())
    return _autoMigrations
  }

  // Nothing in the app clears the database.
  public override fun clearAllTables() {
    throw UnsupportedOperationException("clearAllTables")
  }

  /**
   * Uses double-checked locking. The fast path returns without a lock once the field is set.
   * Otherwise the null check is repeated inside synchronized(this), so two threads racing on the
   * first call still share one FoodMealDaoImpl, which is returned as MealFavoriteDao.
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
