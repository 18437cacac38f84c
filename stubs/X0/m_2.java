// Stand-in for Room's RoomOpenHelper under its obfuscated name, as the obfuscated _Impl classes call
// it. Its Delegate a_2 takes the database as c1.c_2: a creates all tables, b drops them, c is onCreate,
// d onOpen, e onPreMigrate and f validates the schema; b_2 is the ValidationResult.
package X0;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class m_2 extends RoomOpenHelper {
    public m_2(X0.b_2 config, a_2 delegate, String identityHash, String legacyHash) {
        super(config.configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        public abstract void a(c1.c_2 db);

        public abstract void b(c1.c_2 db);

        public abstract void c(c1.c_2 db);

        public abstract void d(c1.c_2 db);

        public abstract void e(c1.c_2 db);

        public abstract m_2.b_2 f(c1.c_2 db);

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            a(new c1.c_2(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            b(new c1.c_2(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            c(new c1.c_2(db));
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            d(new c1.c_2(db));
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase db) {
            e(new c1.c_2(db));
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return f(new c1.c_2(db));
        }
    }

    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
