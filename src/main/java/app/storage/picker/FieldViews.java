/*
 * Holds the widgets of one labelled input field: a required text field, a suggestion box and an
 * icon that the constructor does not mark non-null, and a changed flag that callers update.
 */
package app.storage.picker;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class FieldViews {
   public final String label;
   public boolean changed;
   public final EditText editText;
   public final AutoCompleteTextView suggestions;
   public final ImageView icon;

   public FieldViews(@NonNull String label, @NonNull EditText editText,
         AutoCompleteTextView suggestions, ImageView icon) {
      this.label = label;
      this.changed = false;
      this.editText = editText;
      this.suggestions = suggestions;
      this.icon = icon;
   }
}
