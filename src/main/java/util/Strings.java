/*
 * Builds one string from its parts in a single StringBuilder pass.
 */
package util;

/**
 * String helpers shared by the screens.
 */
public final class Strings {

    /**
     * Joins the parts in order with no separator, for example "Exif_", a time stamp and ".jpg".
     */
    public static String concat(String... parts) {
        // With no parts the result is an empty string, and a null part is appended as the text
        // "null".
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
