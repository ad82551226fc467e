/*
 * Snackbar callback for the permission-denied snackbar: whenever it is dismissed, for any event,
 * the picker's handleIncomingIntent runs, so the flow continues after a denial too.
 */
package app.storage.picker;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

import app.support.MultiActionHandler;

import java.io.IOException;

public final class SnackbarDismissCallback extends Snackbar.Callback {
   public final MultiActionHandler picker;

   public SnackbarDismissCallback(@NonNull MultiActionHandler picker) {
      this.picker = picker;
   }

   @Override
   public final void onDismissed(@NonNull Snackbar snackbar, int event) {
      super.onDismissed(snackbar, event);
      try {
         picker.handleIncomingIntent();
      } catch (Exception e) {
         // handleIncomingIntent may throw IOException without declaring it
         if (e instanceof IOException) {
            // onDismissed cannot throw checked exceptions, so an IOException is wrapped; others
            // pass through unchanged.
            throw new RuntimeException(e);
         }
         throw e;
      }
   }

   @Override
   public final void onShown(@NonNull Snackbar snackbar) {
      super.onShown(snackbar);
   }
}
