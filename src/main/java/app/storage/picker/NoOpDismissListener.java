/*
 * Implements the dialog dismiss callback with an empty body, so dismissing a dialog triggers
 * nothing further.
 */
package app.storage.picker;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {

   public NoOpDismissListener() {
   }

   @Override
   public final void onDismiss(@NonNull DialogInterface d) {
   }
}
