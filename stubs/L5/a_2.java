// Stand-in for Room's DBUtil under its obfuscated name, as the merged callables and the obfuscated
// _Impl classes call it: s(db, query, maybeCopy) is query, l(db) dropFtsSyncTriggers.
package L5;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class a_2 {
    private a_2() {
    }

    public static Cursor s(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }

    public static void l(c1.c_2 db) {
        DBUtil.dropFtsSyncTriggers(db.db);
    }
}
