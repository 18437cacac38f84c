// Stand-in for an R8-outlined string helper that the minified build named text.TextUtil.
package text;

public final class TextUtil {
    private TextUtil() {
    }

    /** Appends the value and the closing character, and returns the whole text. */
    public static String appendWithSuffix(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
