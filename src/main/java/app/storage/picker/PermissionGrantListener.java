/*
 * Dexter callback for a single permission request. A grant continues the picker flow through the
 * host picker's handleIncomingIntent. Denial and rationale callbacks do nothing here; denial is
 * left to the snackbar listener that PermissionRequestClickListener combines with this one.
 */
package app.storage.picker;

import androidx.annotation.NonNull;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.IOException;

public final class PermissionGrantListener implements PermissionListener {
   public final PermissionRequestClickListener host;

   public PermissionGrantListener(@NonNull PermissionRequestClickListener host) {
      this.host = host;
   }

   @Override
   public final void onPermissionGranted(@NonNull PermissionGrantedResponse response) {
      try {
         host.picker.handleIncomingIntent();
      } catch (Exception e) {
         // handleIncomingIntent may throw IOException without declaring it
         if (e instanceof IOException) {
            // The callback cannot declare checked exceptions, so the IOException is wrapped in an
            // unchecked one.
            throw new RuntimeException(e);
         }
         // Any other exception is rethrown unchanged.
         throw e;
      }
   }

   @Override
   public final void onPermissionDenied(@NonNull PermissionDeniedResponse response) {
   }

   @Override
   public final void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
   }
}
