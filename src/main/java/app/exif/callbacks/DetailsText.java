/*
 * Builds the details text piece by piece: each helper reads one value and appends it, followed by
 * the caller's separator.
 */
package app.exif.callbacks;

import android.content.Context;
import android.widget.TextView;

/**
 * Helpers for the details text that the share action sends.
 */
public final class DetailsText {

    /**
     * Whether the field shows no text.
     */
    public static boolean isEmpty(TextView field) {
        return field.getText().toString().isEmpty();
    }

    /**
     * Appends a string resource, then the separator.
     */
    public static void appendString(Context context, int resId, StringBuilder builder, String separator) {
        // Every append adds the separator after the value, so the built text ends with one; for
        // example, appendText on "f/2.8" with "\n" leaves "f/2.8\n".
        builder.append(context.getString(resId)).append(separator);
    }

    /**
     * Appends the field's text, then the separator.
     */
    public static void appendText(TextView field, StringBuilder builder, String separator) {
        builder.append(field.getText().toString()).append(separator);
    }
}
