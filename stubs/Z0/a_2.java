// Stand-in for Room's TableInfo under its obfuscated name, as the obfuscated _Impl classes validate
// their schema with it: a(db, table) is TableInfo.read, and a_3(primaryKeyPosition, name, type,
// defaultValue, notNull, createdFrom) is a TableInfo.Column.
package Z0;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class a_2 {
    private final TableInfo info;

    @SuppressWarnings("unchecked")
    public a_2(String name, Map<String, a_3> columns, Set<? extends TableInfo.ForeignKey> foreignKeys,
               Set<? extends TableInfo.Index> indices) {
        Map<String, TableInfo.Column> tableColumns = new HashMap<>();
        for (Map.Entry<String, a_3> column : columns.entrySet()) {
            tableColumns.put(column.getKey(), column.getValue().column);
        }
        this.info = new TableInfo(name, tableColumns, (Set<TableInfo.ForeignKey>) foreignKeys,
                (Set<TableInfo.Index>) indices);
    }

    private a_2(TableInfo info) {
        this.info = info;
    }

    public static a_2 a(c1.c_2 db, String tableName) {
        return new a_2(TableInfo.read(db.db, tableName));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && info.equals(((a_2) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static final class a_3 {
        final TableInfo.Column column;

        public a_3(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull,
                   int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }
}
