/*
 * Handles results of document-picker activities registered by StoragePicker, choosing behaviour by
 * the resultPath fixed at construction. On an OK result, each path takes a persistable read/write
 * grant for every returned URI so access outlasts the current session. Path 1 then reports the
 * single URI and path 2 the list of URIs to the picker's current callback, while path 0 only takes
 * the grant. A cancelled result or missing data reports nothing.
 */
package app.storage.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

/**
 * Implemented as a raw callback, so the result arrives as Object and is cast to ActivityResult
 * below.
 */
public final class PickerResultHandler implements ActivityResultCallback {
   public final int resultPath;
   public final StoragePicker picker;

   public PickerResultHandler(StoragePicker picker, int resultPath) {
      this.resultPath = resultPath;
      this.picker = picker;
   }

   @Override
   public final void onActivityResult(Object a) {
      ActivityResult result = (ActivityResult) a;
      switch (resultPath) {
         case 0:
            // Fails fast with a NullPointerException if picker is null.
            picker.getClass();
            if (result.getResultCode() == Activity.RESULT_OK) {
               Intent intent = result.getData();
               if (intent != null) {
                  Uri uri = intent.getData();
                  if (uri != null) {
                     int flags = intent.getFlags();
                     // Keeps only the read and write grant bits, the flags
                     // takePersistableUriPermission accepts; a returned value holding read, write
                     // and persistable keeps just read and write.
                     int permFlags = flags & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                     Context context = picker.activity;
                     if (context != null) {
                        ContentResolver resolver = context.getContentResolver();
                        resolver.takePersistableUriPermission(uri, permFlags);
                     }
                  }
               }
            }
            break;
         case 1:
            picker.getClass();
            if (result.getResultCode() == Activity.RESULT_OK) {
               Intent data = result.getData();
               if (data != null) {
                  Uri uri = data.getData();
                  if (uri != null) {
                     // The single URI is still delivered as a one-element list so both paths share
                     // the callback interface.
                     ArrayList<String> list = new ArrayList<String>();
                     list.add(uri.toString());
                     int flags = data.getFlags();
                     int permFlags = flags & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                     picker.activity.getContentResolver().takePersistableUriPermission(uri, permFlags);
                     // The callback is read at result time, so whichever callback the picker holds
                     // then is notified; null skips notification.
                     if (picker.callback != null) {
                        picker.callback.onUrisSelected(list);
                     }
                  }
               }
            }
            break;
         default:
            picker.getClass();
            if (result.getResultCode() == Activity.RESULT_OK) {
               Intent data = result.getData();
               if (data != null) {
                  ArrayList<String> uris = new ArrayList<String>();
                  ClipData clip = data.getClipData();
                  Context context = picker.activity;
                  // With multiple selection the URIs arrive in ClipData; when it is absent, the
                  // intent's own data URI is used instead.
                  if (clip != null) {
                     for (int i = 0; i < clip.getItemCount(); i++) {
                        ClipData.Item item = clip.getItemAt(i);
                        if (item != null) {
                           Uri uri = item.getUri();
                           if (uri != null) {
                              uris.add(uri.toString());
                              // Flags come from the result intent, so every item receives the same
                              // grant bits.
                              int flags = data.getFlags();
                              int permFlags = flags & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                              if (context != null) {
                                 context.getContentResolver().takePersistableUriPermission(uri, permFlags);
                              }
                           }
                        }
                     }
                  } else {
                     Uri uri = data.getData();
                     if (uri != null) {
                        uris.add(uri.toString());
                        int flags = data.getFlags();
                        int permFlags = flags & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        if (context != null) {
                           context.getContentResolver().takePersistableUriPermission(uri, permFlags);
                        }
                     }
                  }
                  // Called whenever data is present, even if no item carried a URI and the list is
                  // empty.
                  if (picker.callback != null) {
                     picker.callback.onUrisSelected(uris);
                  }
               }
            }
            break;
      }
   }
}
