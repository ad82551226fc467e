/*
 * Shows the dialog that explains a runtime permission before it is requested. The grant button
 * hands the permission, rationale and anchor view to PermissionRequestClickListener, which runs
 * the actual request.
 */
package app.storage.picker;

import android.app.AlertDialog;
import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import rater.DialogOptionListener;
import app.support.MultiActionHandler;

import henry.exif.viewer.editor.R;

public abstract class PermissionDialogs {
   public static void showPermissionDialog(Context context, String permission, String title,
         String message, String rationale, ConstraintLayout anchorView,
         MultiActionHandler picker) {
      String grant = context.getString(R.string.grant);
      // The dialog is not cancelable, so back presses and outside touches cannot close it and the
      // user must choose cancel or grant.
      new AlertDialog.Builder(context)
         .setTitle(title)
         .setCancelable(false)
         .setMessage(message)
         .setNegativeButton(android.R.string.cancel,
            new DialogOptionListener(picker, context, 2))
            .setPositiveButton(grant, new PermissionRequestClickListener(context,
            permission, picker, anchorView, rationale))
            .setOnDismissListener(new NoOpDismissListener())
            .show();
   }
}
