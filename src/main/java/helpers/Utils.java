/*
 * Gathers small static helpers: working out a document's extension from its MIME type or name,
 * logging an error, checking for null, and a shared UiModeManager slot.
 */
package helpers;

import android.app.UiModeManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import java.util.Objects;

/**
 * Small helpers for incoming files and the support code.
 */
public final class Utils {

    /**
     * Set by whoever needs the device category in ad view reports.
     */
    public static UiModeManager uiModeManager;

    /**
     * The extension with its dot, such as ".jpg": from the MIME type when the platform knows it,
     * else from the document's name, else "".
     */
    public static String getFileExtension(Context context, Uri uri) {
        // The content resolver is asked first, since a content URI often has no extension in its
        // path.
        String type = context.getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (extension == null) {
            DocumentFile file = DocumentFile.fromSingleUri(context, uri);
            String name = file == null ? null : file.getName();
            if (name == null) {
                name = uri.getLastPathSegment();
            }
            // lastIndexOf takes the last dot, so "photo.tar.gz" gives ".gz"; a name with no dot,
            // or no name at all, gives "".
            int dot = name == null ? -1 : name.lastIndexOf('.');
            return dot < 0 ? "" : name.substring(dot);
        }
        return "." + extension;
    }

    /**
     * Logs at error level under the tag "Utils", with the exception's stack trace.
     */
    public static void logError(String message, Exception e) {
        Log.e("Utils", message, e);
    }

    /**
     * Throws NullPointerException when value is null and does nothing otherwise.
     */
    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }
}
