/*
 * Holds static helpers only; the private constructor keeps the class from being created.
 */
package text;

/** String helpers shared by the app's state classes. */
public final class TextUtil {
    private TextUtil() {
    }

    /** Appends the value and the closing character, and returns the whole text. */
    public static String appendWithSuffix(StringBuilder sb, int value, char suffix) {
        // The caller's builder is changed in place, so a builder holding "Set " given 12 and ':'
        // returns "Set 12:" and keeps that text.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
