package app.div.model;

import java.math.BigDecimal;

public final class PerfConfigurator {
    public final int mode;

    public PerfConfigurator(int mode) {
        this.mode = mode;
    }

    /**
     * Linear map computed in float: 2.5 with factor 2 and offset 1 gives 6.0. Large or precise decimals
     * lose digits in the conversion.
     */
    public static float scaleDecimal(BigDecimal value, float factor, float offset) {
        return value.floatValue() * factor + offset;
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }
}
