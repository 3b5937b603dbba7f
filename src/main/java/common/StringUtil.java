/*
 * Tests text for blankness by scanning every character with Character.isWhitespace, stopping at
 * the first one that is not whitespace.
 */
package common;

public final class StringUtil {
    private StringUtil() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        // A no-break space (U+00A0) is not whitespace to Character.isWhitespace, so it counts as
        // content.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }
}
