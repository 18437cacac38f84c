// Stand-in for Room's RoomDatabase under its obfuscated name, as the obfuscated _Impl classes and the
// merged callables call it: e, d, i, h and f are createOpenHelper, createInvalidationTracker,
// getRequiredTypeConverters, getRequiredAutoMigrationSpecs and getAutoMigrations; a is mDatabase, g
// mCallbacks, k(db) internalInitInvalidationTracker; c, o and j begin a transaction, mark it
// successful and end it.
package X0;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import D4.y_2;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class l_2 extends RoomDatabase {
    /** The open database, set by the _Impl's onOpen before it calls k(db). */
    public volatile c1.c_2 a;

    /** The registered callbacks; each is an l_2.b_2. */
    public List<RoomDatabase.Callback> getG() {
        return mCallbacks;
    }

    protected void k(c1.c_2 db) {
        mDatabase = db.db;
        internalInitInvalidationTracker(db.db);
    }

    public void c() {
        beginTransaction();
    }

    public void o() {
        setTransactionSuccessful();
    }

    public void j() {
        endTransaction();
    }

    // An _Impl written with Room's own names overrides createOpenHelper and createInvalidationTracker
    // itself, so e and d are reached only through an obfuscated _Impl, which overrides them.
    protected b1.c_2 e(X0.b_2 config) {
        throw new UnsupportedOperationException("createOpenHelper");
    }

    protected j_2 d() {
        throw new UnsupportedOperationException("createInvalidationTracker");
    }

    protected Map<Class<?>, List<Class<?>>> i() {
        return super.getRequiredTypeConverters();
    }

    public Set<Class<? extends y_2>> h() {
        return Collections.emptySet();
    }

    public List<Y0.a_2> f(LinkedHashMap<Class<? extends y_2>, y_2> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return e(new X0.b_2(config));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return i();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet(h());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>(f(new LinkedHashMap(autoMigrationSpecs)));
    }

    // The _Impl classes carry no clearAllTables, and nothing in the app clears a database.
    @Override
    public void clearAllTables() {
        throw new UnsupportedOperationException("clearAllTables");
    }

    /** RoomDatabase.Callback; a(db) is onOpen. */
    public abstract static class b_2 extends RoomDatabase.Callback {
        public void a(c1.c_2 db) {
            onOpen(db.db);
        }
    }
}
