package app.div.model;

import java.math.BigDecimal;

public final class PerfConfigurator {
    public final int mode;

    public PerfConfigurator(int i) {
        this.mode = i;
    }

    /**
     * Linear map computed in float: 2.5 with f = 2 and f2 = 1 gives 6.0. Large or precise decimals
     * lose digits in the conversion.
     */
    public static float scaleDecimal(BigDecimal bigDecimal, float f, float f2) {
        return bigDecimal.floatValue() * f + f2;
    }

    public static void appendAll(StringBuilder builder, String s, String s1, String s2) {
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
    }
}
