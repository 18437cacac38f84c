// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper under its obfuscated name, as the obfuscated
// _Impl classes build it: b_2(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
// is its Configuration, and the configuration's factory makes it with a(configuration).
package b1;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class c_2 implements SupportSQLiteOpenHelper {
    private final SupportSQLiteOpenHelper helper;

    public c_2(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }

    public static final class b_2 {
        final SupportSQLiteOpenHelper.Configuration configuration;

        // androidx.sqlite 2.2 has no data-loss-on-recovery switch; the _Impl classes pass false.
        public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback,
                   boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
            this.configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name)
                    .callback(callback).noBackupDirectory(useNoBackupDirectory).build();
        }
    }

    public static final class Factory {
        private final SupportSQLiteOpenHelper.Factory factory;

        public Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public c_2 a(b_2 configuration) {
            return new c_2(factory.create(configuration.configuration));
        }
    }
}
