/*
 * Lets the user pick documents (images, in showSourceDialog) through the system document picker
 * and hands the chosen URIs to a UriSelectionCallback. The constructor registers result handlers
 * with the activity. showSourceDialog stores the callback and offers one fixed entry plus one
 * entry per storage volume, up to three. launchPicker builds an ACTION_OPEN_DOCUMENT intent,
 * optionally starting at a location taken from a chosen volume, and sends it through the single or
 * multiple launcher. Results flow to PickerResultHandler, which takes persistable grants and
 * reports the URIs to the stored callback.
 */
package app.storage.picker;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import rater.NegativeClickListener;
import rater.RatePositiveListener;

import henry.exif.viewer.editor.R;

import java.util.ArrayList;
import java.util.List;

public final class StoragePicker {
   public final AppCompatActivity activity;
   /**
    * Launches with PickerResultHandler path 1, which reports one URI.
    */
   public ActivityResultLauncher singleLauncher;
   /**
    * Launches with path 2, which reads ClipData and reports a list of URIs.
    */
   public ActivityResultLauncher multipleLauncher;
   /**
    * Set by showSourceDialog and read by PickerResultHandler when a result arrives; nothing is
    * reported while it is null.
    */
   public UriSelectionCallback callback;

   /**
    * Must run while the activity is being created, because registerForActivityResult throws once
    * the activity has reached the started state.
    */
   public StoragePicker(@NonNull AppCompatActivity activity) {
      this.activity = activity;
      this.singleLauncher = activity.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PickerResultHandler(this, 1));
      this.multipleLauncher = activity.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PickerResultHandler(this, 2));
      // Registers a third handler, path 0, which only takes persistable grants and notifies no
      // callback.
      activity.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PickerResultHandler(this, 0));
   }

   public final void showSourceDialog(@NonNull UriSelectionCallback callback) {
      PickerMode mode = PickerMode.SINGLE;
      // Stored before the dialog appears so the result handler can find it once a document is
      // picked.
      this.callback = callback;
      AppCompatActivity activity = this.activity;
      Object service = activity.getSystemService(AppCompatActivity.STORAGE_SERVICE);
      StorageManager sm = (StorageManager) service;
      List<StorageVolume> volumes = sm.getStorageVolumes();
      int volCount = volumes.size();
      Resources resources = activity.getResources();
      String[] options = resources.getStringArray(R.array.storage_options);
      ArrayList<String> opts = new ArrayList<String>();
      // The first option is always present and each further option needs one more volume. Two
      // volumes give options 0, 1 and 2, and four or more volumes still stop at option 3. The
      // string array must hold at least four entries when three or more volumes exist.
      opts.add(options[0]);
      if (volCount > 0) {
         opts.add(options[1]);
      }
      if (volCount > 1) {
         opts.add(options[2]);
      }
      if (volCount > 2) {
         opts.add(options[3]);
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(R.string.select_image);
      String mimeType = "image/*";
      RatePositiveListener itemListener = new RatePositiveListener(this, 1, mode, mimeType);
      AlertDialog.Builder dlg = builder.setItems(opts.toArray(new String[opts.size()]), itemListener);
      NegativeClickListener cancelListener = new NegativeClickListener(this, 1);
      AlertDialog.Builder dlg2 = dlg.setPositiveButton(R.string.cancel, cancelListener);
      AlertDialog d = dlg2.create();
      // Showing a dialog for a destroyed activity fails because its window is gone, so the dialog
      // is then created but not shown.
      boolean destroyed = activity.isDestroyed();
      if (!destroyed) {
         d.show();
      }
   }

   /**
    * optionIndex follows the dialog order: 1 uses volume 0, 2 volume 1 and 3 volume 2. An initial
    * URI is set only on API 29+ and only for the external storage documents authority. Otherwise
    * the picker opens at its default location.
    */
   public final void launchPicker(int optionIndex, @NonNull PickerMode mode, @NonNull String mime, boolean allowInitialUri) {
      Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
      intent.setType(mime);
      Uri initial = null;
      if (allowInitialUri) {
         AppCompatActivity activity = this.activity;
         Object service = activity.getSystemService(AppCompatActivity.STORAGE_SERVICE);
         StorageManager sm = (StorageManager) service;
         List<StorageVolume> volumes = sm.getStorageVolumes();
         // Each branch differs only in the volume index, optionIndex minus one. Option 2 with two
         // volumes on API 30 reads volume 1, while option 2 with one volume fails the size check
         // and leaves initial null.
         if (optionIndex == 1) {
            if (volumes.size() > 0 && Build.VERSION.SDK_INT >= 29) {
               StorageVolume v = (StorageVolume) volumes.get(0);
               // The tree intent is never launched; it serves only as the source of the volume's
               // initial URI extra.
               Intent i = v.createOpenDocumentTreeIntent();
               if (i != null && i.hasExtra("android.provider.extra.INITIAL_URI")) {
                  Bundle b = i.getExtras();
                  if (b != null) {
                     Object uriObj = b.get("android.provider.extra.INITIAL_URI");
                     if (uriObj != null) {
                        String uriStr = uriObj.toString();
                        if (uriStr != null) {
                           Uri parsed = Uri.parse(uriStr);
                           if (parsed != null) {
                              String authority = parsed.getAuthority();
                              if ("com.android.externalstorage.documents".equals(authority)) {
                                 initial = parsed;
                              }
                           }
                        }
                     }
                  }
               }
            }
         } else if (optionIndex == 2) {
            if (volumes.size() > 1 && Build.VERSION.SDK_INT >= 29) {
               StorageVolume v = (StorageVolume) volumes.get(1);
               Intent i = v.createOpenDocumentTreeIntent();
               if (i != null && i.hasExtra("android.provider.extra.INITIAL_URI")) {
                  Bundle b = i.getExtras();
                  if (b != null) {
                     Object uriObj = b.get("android.provider.extra.INITIAL_URI");
                     if (uriObj != null) {
                        String uriStr = uriObj.toString();
                        if (uriStr != null) {
                           Uri parsed = Uri.parse(uriStr);
                           if (parsed != null) {
                              String authority = parsed.getAuthority();
                              if ("com.android.externalstorage.documents".equals(authority)) {
                                 initial = parsed;
                              }
                           }
                        }
                     }
                  }
               }
            }
         } else if (optionIndex == 3) {
            if (volumes.size() > 2 && Build.VERSION.SDK_INT >= 29) {
               StorageVolume v = (StorageVolume) volumes.get(2);
               Intent i = v.createOpenDocumentTreeIntent();
               if (i != null && i.hasExtra("android.provider.extra.INITIAL_URI")) {
                  Bundle b = i.getExtras();
                  if (b != null) {
                     Object uriObj = b.get("android.provider.extra.INITIAL_URI");
                     if (uriObj != null) {
                        String uriStr = uriObj.toString();
                        if (uriStr != null) {
                           Uri parsed = Uri.parse(uriStr);
                           if (parsed != null) {
                              String authority = parsed.getAuthority();
                              if ("com.android.externalstorage.documents".equals(authority)) {
                                 initial = parsed;
                              }
                           }
                        }
                     }
                  }
               }
            }
         } else {
            // Option 0, the fixed first entry, and any index above 3 take no initial URI.
            initial = null;
         }
         if (initial != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initial);
         }
      }
      intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
      PickerMode multi = PickerMode.MULTIPLE;
      if (mode == multi) {
         // With multiple selection the picked items come back in ClipData, which
         // PickerResultHandler path 2 reads.
         intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
      }
      // Requests read, write and persistable grants; the result handler later masks the returned
      // flags to read and write before persisting them.
      int flags = 0;
      flags |= Intent.FLAG_GRANT_READ_URI_PERMISSION;
      flags |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
      flags |= Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION;
      intent.addFlags(flags);
      // SINGLE goes to the path 1 launcher and MULTIPLE to path 2; any other mode, or a null
      // launcher, launches nothing.
      if (mode == PickerMode.SINGLE) {
         ActivityResultLauncher launcher = this.singleLauncher;
         if (launcher != null) {
            launcher.launch(intent);
         }
      } else if (mode == multi) {
         ActivityResultLauncher launcher = this.multipleLauncher;
         if (launcher != null) {
            launcher.launch(intent);
         }
      }
   }
}
