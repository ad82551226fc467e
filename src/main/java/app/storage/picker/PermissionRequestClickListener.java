/*
 * Runs a runtime permission request once the grant button of the permission dialog is pressed. The
 * request notifies two listeners. PermissionGrantListener calls the picker's handleIncomingIntent
 * on a grant. A snackbar listener shows the rationale over the anchor view on denial, with a
 * settings button. When that snackbar is dismissed, SnackbarDismissCallback also calls
 * handleIncomingIntent, so the picker proceeds after either outcome.
 */
package app.storage.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.support.MultiActionHandler;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener;

import henry.exif.viewer.editor.R;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
   public final Context context;
   public final String permission;
   public final String rationale;
   public final MultiActionHandler picker;
   public final View anchorView;

   public PermissionRequestClickListener(@NonNull Context context,
         @NonNull String permission,
         @NonNull MultiActionHandler picker,
         @NonNull ConstraintLayout anchorView,
         @NonNull String rationale) {
      this.context = context;
      this.permission = permission;
      this.picker = picker;
      this.anchorView = anchorView;
      this.rationale = rationale;
   }

   @Override
   public final void onClick(@NonNull DialogInterface d, int which) {
      // Closes the dialog before the system permission prompt appears; the which argument is not
      // consulted.
      d.dismiss();
      DexterBuilder.Permission b = Dexter.withContext(context);
      DexterBuilder.SinglePermissionListener b2 = b.withPermission(permission);
      PermissionGrantListener l1 = new PermissionGrantListener(this);
      View v = anchorView;
      SnackbarOnDeniedPermissionListener.Builder b3 = SnackbarOnDeniedPermissionListener.Builder.with(v, rationale);
      b3 = b3.withOpenSettingsButton(R.string.settings);
      SnackbarDismissCallback cb = new SnackbarDismissCallback(picker);
      b3 = b3.withCallback(cb);
      SnackbarOnDeniedPermissionListener snack = b3.build();
      CompositePermissionListener l2 = new CompositePermissionListener(snack);
      // The snackbar listener is wrapped alone and then combined with the grant listener, so both
      // receive the result of this one request.
      CompositePermissionListener l3 = new CompositePermissionListener(l1, l2);
      DexterBuilder b4 = b2.withListener(l3);
      b4.check();
   }
}
