// Stand-in for Room's CursorUtil under its obfuscated name l_2, as the DAO code calls it: i is
// getColumnIndexOrThrow, h getColumnIndex (-1 when the column is absent). The code imported it from
// kotlin.jvm.internal (R8 merged it there); Robolectric loads every kotlin.* class outside its
// sandbox, where android.database.Cursor cannot be linked, so it sits beside CursorUtil instead.
package androidx.room.util;

import android.database.Cursor;

public final class l_2 {
    private l_2() {
    }

    public static int i(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int h(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }
}
