/*
 * Has a single static method that appends to a caller's builder and returns its text.
 */
package text;

/**
 * Joins text onto a builder that already holds a value.
 */
public final class ValueFormatter {
    /**
     * Appends first and then second to builder and returns the whole text, so a builder holding
     * "12" with "s" and "" gives "12s".
     */
    public static String format(StringBuilder builder, String first, String second) {
        // The caller's builder is changed in place and keeps the appended text after the call.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
