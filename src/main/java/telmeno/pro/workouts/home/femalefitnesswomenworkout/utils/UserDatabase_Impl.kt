/*
 * Defines a Room database with a single UserObject table holding date, weight and height.
 * createOpenHelper's delegate creates, drops, checks and opens that table. onOpen stores the
 * database and starts the invalidation tracker over UserObject. userDao builds one UserDao_Impl on
 * its first call and then keeps it in a volatile field. The hash written into room_master_table
 * has to equal the first string given to RoomOpenHelper.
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
import app.db.queries.UserDao
import app.db.queries.UserDao_Impl

public class UserDatabase_Impl : UserDatabase() {
  /**
   * Null until the first userDao call. It is volatile so the unlocked read in userDao sees an
   * instance published by another thread.
   */
  @Volatile
  @JvmField
  public var _userDao: UserDao_Impl? = null

  /**
   * Builds the open callback for the single UserObject table and returns the helper that
   * config.sqliteOpenHelperFactory makes from the config.context context and config.name.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 1; RoomOpenHelper compares it with the version stored in the file.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // One row per date, since date is the sole key; weight and height must both be present on
        // every insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserObject` (`date` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, PRIMARY KEY(`date`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the first string passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b876491800495a6f13a2f3bc1267563')")
      }

      // Drops only UserObject and then notifies any registered callbacks; room_master_table is
      // kept and rewritten later by createAllTables.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `UserObject`")
        val _callbacks = this@UserDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          val size = _callbacks.size
          for (i in 0 until size) {
            _callbacks[i].onDestructiveMigration(db)
          }
        }
      }

      // The table already exists from createAllTables, so this only forwards the new database to
      // the callbacks.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@UserDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          val size = _callbacks.size
          for (i in 0 until size) {
            _callbacks[i].onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored on mDatabase before internalInitInvalidationTracker(db) and the
        // callbacks run, so they see it assigned.
        this@UserDatabase_Impl.mDatabase = db
        this@UserDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks = this@UserDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          val size = _callbacks.size
          for (i in 0 until size) {
            _callbacks[i].onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(db)
      }

      // Returns ValidationResult(false, message) when UserObject on disk differs from the expected columns
      // (date as key 1, weight and height NOT NULL). Otherwise it returns true.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Column arguments are name, type, notNull, key position and default. date is key position
        // 1; weight and height are not part of the key.
        val _columnsUserObject: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsUserObject.put("date", TableInfo.Column("date", "INTEGER", true, 1, null, 1))
        _columnsUserObject.put("weight", TableInfo.Column("weight", "REAL", true, 0, null, 1))
        _columnsUserObject.put("height", TableInfo.Column("height", "REAL", true, 0, null, 1))
        val _foreignKeysUserObject: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserObject: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserObject: TableInfo = TableInfo("UserObject", _columnsUserObject, _foreignKeysUserObject, _indicesUserObject)
        // Reads the table as it exists on disk. A missing table has no columns, so the equality
        // check fails.
        val _existingUserObject: TableInfo = TableInfo.read(db, "UserObject")
        if (!_infoUserObject.equals(_existingUserObject)) {
          return RoomOpenHelper.ValidationResult(false,
              "UserObject(telmeno.pro.workouts.home.femalefitnesswomenworkout.model.UserObject).\n Expected:\n"
              + _infoUserObject + "\n Found:\n" + _existingUserObject)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0b876491800495a6f13a2f3bc1267563", "1760b534634696c7be26ac64d6559e32")
    val context: Context = config.context
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Only UserObject is tracked, with no shadow tables or views. A new table has to be added here
   * as well as in createAllTables, dropAllTables and onValidateSchema.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserObject")
  }

  /**
   * Maps UserDao to an empty list, meaning it needs no type converter classes.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(UserDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no automatic migration exists for a version change.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList(*emptyArray<Migration>())
    return _autoMigrations
  }

  // Nothing in the app clears the database.
  public override fun clearAllTables() {
    throw UnsupportedOperationException("clearAllTables")
  }

  /**
   * Uses the same double-checked locking as a lazy singleton. The second null check inside
   * synchronized(this) keeps two racing first calls from building two UserDao_Impl instances.
   */
  public override fun userDao(): UserDao {
    if (_userDao != null) {
      return _userDao!!
    }
    synchronized(this) {
      if (_userDao == null) {
        _userDao = UserDao_Impl(this)
      }
      return _userDao!!
    }
  }
}
