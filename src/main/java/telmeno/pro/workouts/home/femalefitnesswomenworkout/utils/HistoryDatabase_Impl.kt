/*
 * Room database implementation for a history store with two tables, HistoryItem and HistoryDate,
 * at schema version 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates the tables and forwards lifecycle events to the registered callbacks, then builds the
 * SQLite open helper from the DatabaseConfiguration. The invalidation tracker watches both tables
 * so observers are notified when they change. The HistoryDao is created lazily, once per database
 * instance, using double-checked locking on a volatile field.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.utils

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.queries.HistoryDao
import app.dispatch.HistoryDaoImpl
import androidx.room.util.DBUtil
import java.util.Arrays
import java.util.Collections

class HistoryDatabase_Impl : HistoryDatabase() {
    /**
     * Volatile so that a DAO published by one thread inside the lock is seen by threads taking the
     * unlocked fast path in getHistoryDao.
     */
    @Volatile
    private var dao: HistoryDaoImpl? = null

    /**
     * The two empty maps mean no shadow tables and no view mappings; only the two named tables are
     * tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
            InvalidationTracker(this, HashMap(0), HashMap(0), "HistoryItem", "HistoryDate")

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(1) is the schema version. The two hash strings passed after the delegate are
        // checked against the hash stored in room_master_table when an existing database is
        // opened.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // name and start are the only nullable columns; every other column, including the
                // autoincrement id, is NOT NULL.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `HistoryItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `name` TEXT, `calories` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `dateId` INTEGER NOT NULL, `start` TEXT, `passed` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `day_index` INTEGER NOT NULL)"
                )
                // Each date value can appear only once, since it is the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryDate` (`date` INTEGER NOT NULL, PRIMARY KEY(`date`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The row with id 42 stores the identity hash for later opens, and INSERT OR
                // REPLACE keeps it a single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8d4baaf67ad523212bfceba5af8ade8')")
            }

            // Used for destructive migration. It drops both data tables but leaves
            // room_master_table, then gives each registered callback its onDestructiveMigration.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `HistoryItem`")
                db.execSQL("DROP TABLE IF EXISTS `HistoryDate`")
                if (this@HistoryDatabase_Impl.mCallbacks != null) {
                    for (_i in 0..(this@HistoryDatabase_Impl.mCallbacks!!.size - 1)) {
                        this@HistoryDatabase_Impl.mCallbacks!!.get(_i).onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                if (this@HistoryDatabase_Impl.mCallbacks != null) {
                    for (_i in 0..(this@HistoryDatabase_Impl.mCallbacks!!.size - 1)) {
                        this@HistoryDatabase_Impl.mCallbacks!!.get(_i).onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The open database is stored and invalidation tracking started before any
                // callback's onOpen runs, so callbacks already see a ready database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (this@HistoryDatabase_Impl.mCallbacks != null) {
                    for (_i in 0..(this@HistoryDatabase_Impl.mCallbacks!!.size - 1)) {
                        this@HistoryDatabase_Impl.mCallbacks!!.get(_i).onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Removes FTS sync triggers before migrating, although this schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(db)
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds on disk. The first mismatch returns false with an
            // Expected/Found message, and only when both tables match does it return true. In each
            // Column, the third argument is NOT NULL and the fourth is the primary-key position,
            // so id is (true, 1) and name is (false, 0).
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsHistoryItem = HashMap<String, TableInfo.Column>(11)
                _columnsHistoryItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsHistoryItem.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, 1))
                _columnsHistoryItem.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null, 1))
                _columnsHistoryItem.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
                _columnsHistoryItem.put("calories", TableInfo.Column("calories", "INTEGER", true, 0, null, 1))
                _columnsHistoryItem.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, 1))
                _columnsHistoryItem.put("dateId", TableInfo.Column("dateId", "INTEGER", true, 0, null, 1))
                _columnsHistoryItem.put("start", TableInfo.Column("start", "TEXT", false, 0, null, 1))
                _columnsHistoryItem.put("passed", TableInfo.Column("passed", "INTEGER", true, 0, null, 1))
                _columnsHistoryItem.put("program_id", TableInfo.Column("program_id", "INTEGER", true, 0, null, 1))
                _columnsHistoryItem.put("day_index", TableInfo.Column("day_index", "INTEGER", true, 0, null, 1))
                val _foreignKeysHistoryItem = HashSet<TableInfo.ForeignKey>(0)
                val _indicesHistoryItem = HashSet<TableInfo.Index>(0)
                val _infoHistoryItem = TableInfo("HistoryItem", _columnsHistoryItem, _foreignKeysHistoryItem, _indicesHistoryItem)
                val _existingHistoryItem = TableInfo.read(db, "HistoryItem")
                if (!_infoHistoryItem.equals(_existingHistoryItem)) {
                    return RoomOpenHelper.ValidationResult(false, "HistoryItem(telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem).\n"
                            + " Expected:\n" + _infoHistoryItem + "\n"
                            + " Found:\n" + _existingHistoryItem)
                }
                val _columnsHistoryDate = HashMap<String, TableInfo.Column>(1)
                _columnsHistoryDate.put("date", TableInfo.Column("date", "INTEGER", true, 1, null, 1))
                val _foreignKeysHistoryDate = HashSet<TableInfo.ForeignKey>(0)
                val _indicesHistoryDate = HashSet<TableInfo.Index>(0)
                val _infoHistoryDate = TableInfo("HistoryDate", _columnsHistoryDate, _foreignKeysHistoryDate, _indicesHistoryDate)
                val _existingHistoryDate = TableInfo.read(db, "HistoryDate")
                if (!_infoHistoryDate.equals(_existingHistoryDate)) {
                    return RoomOpenHelper.ValidationResult(false, "HistoryDate(telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate).\n"
                            + " Expected:\n" + _infoHistoryDate + "\n"
                            + " Found:\n" + _existingHistoryDate)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "a8d4baaf67ad523212bfceba5af8ade8", "57c1d800b2325cfb71ce83a728318bbc")
        // The helper is built from the configured name and factory, with the Room callback above
        // attached.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No auto-migrations and no auto-migration specs are declared for this schema.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
            Arrays.asList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * HistoryDao is listed with an empty list, meaning it needs no type converters.
     */
    override fun getRequiredTypeConverters(): MutableMap<Class<out Any?>, MutableList<Class<out Any?>>> {
        val _dependencies = HashMap<Class<out Any?>, MutableList<Class<out Any?>>>()
        _dependencies.put(HistoryDao::class.java, Collections.emptyList())
        return _dependencies
    }

    // Nothing in the app clears the database.
    override fun clearAllTables() {
        throw UnsupportedOperationException("clearAllTables")
    }

    /**
     * The fast path returns the cached DAO without locking. Otherwise the null check is repeated
     * inside the lock, so two racing callers still create only one HistoryDaoImpl.
     */
    override fun getHistoryDao(): HistoryDao {
        if (dao != null) {
            return dao!!
        } else {
            synchronized(this) {
                if(dao == null) {
                    dao = HistoryDaoImpl(this)
                }
                return dao!!
            }
        }
    }
}
