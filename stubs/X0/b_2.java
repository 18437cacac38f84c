// Stand-in for Room's DatabaseConfiguration under its obfuscated name, as the obfuscated _Impl classes
// read it: a is the context, b the database name, c the open-helper factory.
package X0;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

public final class b_2 {
    public final DatabaseConfiguration configuration;
    public final Context a;
    public final String b;
    public final b1.c_2.Factory c;

    public b_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = new b1.c_2.Factory(configuration.sqliteOpenHelperFactory);
    }
}
