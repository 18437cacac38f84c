// Stand-in for androidx.sqlite's SupportSQLiteDatabase under its obfuscated name, as the obfuscated
// _Impl classes call it: d(sql) is execSQL.
package c1;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class c_2 {
    public final SupportSQLiteDatabase db;

    public c_2(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public void d(String sql) {
        db.execSQL(sql);
    }
}
