// Stand-in for Room's StringUtil under an obfuscated name, as the DAO code calls it: i(count, builder)
// is appendPlaceholders.
package com.zipoapps.premiumhelper.util;

import androidx.room.util.StringUtil;

public final class o_2 {
    private o_2() {
    }

    public static void i(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
