package telmeno.pro.workouts.home.femalefitnesswomenworkout.utils

import D4.y_2
import X0.j_2
import X0.l_2
import X0.m_2
import android.content.Context
import java.util.Arrays
import java.util.Collections
import app.db.queries.UserDao
import app.db.queries.UserDao_Impl

public class UserDatabase_Impl : UserDatabase() {
  @Volatile
  @JvmField
  public var _userDao: UserDao_Impl? = null

  /**
   * Builds the open callback for the single UserObject table and returns the helper that config.c
   * makes from the config.a context and config.b.
   */
  public override fun e(config: X0.b_2): b1.c_2 {
    val _openCallback: m_2 = m_2(config, object : m_2.a_2(1) {
      public override fun a(db: c1.c_2) {
        // date is the only key, so saving a second row with the same date conflicts with the
        // first.
        db.d("CREATE TABLE IF NOT EXISTS `UserObject` (`date` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, PRIMARY KEY(`date`))")
        db.d("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the first string passed to m_2 below.
        db.d("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b876491800495a6f13a2f3bc1267563')")
      }

      public override fun b(db: c1.c_2) {
        db.d("DROP TABLE IF EXISTS `UserObject`")
        val _callbacks = this@UserDatabase_Impl.g
        if (_callbacks != null) {
          val size = _callbacks.size
          for (i in 0 until size) {
            // null-checks every registered callback
            (_callbacks[i] as l_2.b_2).javaClass
          }
        }
      }

      public override fun c(db: c1.c_2) {
        val _callbacks = this@UserDatabase_Impl.g
        if (_callbacks != null) {
          val size = _callbacks.size
          for (i in 0 until size) {
            // null-checks every registered callback
            (_callbacks[i] as l_2.b_2).javaClass
          }
        }
      }

      public override fun d(db: c1.c_2) {
        // The database is stored on a before k(db) and the callbacks run, so they see it assigned.
        this@UserDatabase_Impl.a = db
        this@UserDatabase_Impl.k(db)
        val _callbacks = this@UserDatabase_Impl.g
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

      // Returns b_2(false, message) when UserObject on disk differs from the expected columns
      // (date as key 1, weight and height NOT NULL). Otherwise it returns true.
      public override fun f(db: c1.c_2): m_2.b_2 {
        val _columnsUserObject: HashMap<String, Z0.a_2.a_3> = HashMap<String, Z0.a_2.a_3>(3)
        _columnsUserObject.put("date", Z0.a_2.a_3(1, "date", "INTEGER", null, true, 1))
        _columnsUserObject.put("weight", Z0.a_2.a_3(0, "weight", "REAL", null, true, 1))
        _columnsUserObject.put("height", Z0.a_2.a_3(0, "height", "REAL", null, true, 1))
        val _foreignKeysUserObject: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesUserObject: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoUserObject: Z0.a_2 = Z0.a_2("UserObject", _columnsUserObject, _foreignKeysUserObject, _indicesUserObject)
        val _existingUserObject: Z0.a_2 = Z0.a_2.a(db, "UserObject")
        if (!_infoUserObject.equals(_existingUserObject)) {
          return m_2.b_2(false,
              "UserObject(telmeno.pro.workouts.home.femalefitnesswomenworkout.model.UserObject).\n Expected:\n"
              + _infoUserObject + "\n Found:\n" + _existingUserObject)
        }
        return m_2.b_2(true, null)
      }
    }, "0b876491800495a6f13a2f3bc1267563", "1760b534634696c7be26ac64d6559e32")
    val context: Context = config.a
    val _sqliteConfig: b1.c_2.b_2 = b1.c_2.b_2(context, config.b, _openCallback, false, false)
    val _helper: b1.c_2 = config.c.a(_sqliteConfig)
    return _helper
  }

  public override fun d(): j_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // UserObject is the only table listed; any added table must also be named here.
    return j_2(this, _shadowTablesMap, _viewTables, "UserObject")
  }

  public override fun i(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(UserDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun h(): Set<Class<out y_2>> {
    val _autoMigrationSpecsSet: HashSet<Class<out y_2>> = HashSet<Class<out y_2>>()
    return _autoMigrationSpecsSet
  }

  public override fun f(autoMigrationSpecs: java.util.LinkedHashMap<Class<out y_2>, y_2>): List<Y0.a_2> {
    val _autoMigrations: List<Y0.a_2> = Arrays.asList(*emptyArray<Y0.a_2>())
    return _autoMigrations
  }

  /**
   * Double-checked lazy creation: the volatile read skips the lock once set, and the check inside
   * the lock means only one UserDao_Impl is created.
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
