package org.apache.xmlbeans.impl.piccolo.xml;

import android.content.Context;
import android.widget.TextView;

/**
 * Helpers for the details text that the share action sends.
 */
public final class a_2 {

    /**
     * Whether the field shows no text.
     */
    public static boolean j(TextView field) {
        return field.getText().toString().isEmpty();
    }

    /**
     * Appends a string resource, then the separator.
     */
    public static void f(Context context, int resId, StringBuilder builder, String separator) {
        builder.append(context.getString(resId)).append(separator);
    }

    /**
     * Appends the field's text, then the separator.
     */
    public static void e(TextView field, StringBuilder builder, String separator) {
        builder.append(field.getText().toString()).append(separator);
    }
}
