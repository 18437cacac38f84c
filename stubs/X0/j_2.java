// Stand-in for Room's InvalidationTracker under its obfuscated name, as the obfuscated _Impl classes
// construct it (database, shadow tables, view tables, table names).
package X0;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

public class j_2 extends InvalidationTracker {
    public j_2(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables,
               String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
