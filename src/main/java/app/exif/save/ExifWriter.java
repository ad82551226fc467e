/*
 * Runs one of two jobs chosen by mode. Mode 0 hands its three arguments to DefaultScheduler.a on
 * the given scheduler. Any other mode writes the edits from an ImageDetailsActivity into an
 * ExifInterface and saves a copy of the image into a user-picked folder. That loop walks
 * activity.detailEntries once, writing each changed labeled entry, and for unchanged entries
 * rewrites the GPS and date tags when imageChanged is set. After the last entry it saves the
 * attributes, creates a document in the folder stored under PICKED_FOLDER_PATH, copies the file
 * there and records it in preferences, posting FileTaskRunnable or ImageTaskRunnable jobs on
 * activity.mainHandler to report errors and results.
 */
package app.exif.save;

import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import app.exif.tags.ExifValueLabels;

import app.exif.callbacks.FileTaskRunnable;
import app.exif.callbacks.ImageTaskRunnable;

import app.storage.picker.FieldViews;

import util.AppHelper;

public final class ExifWriter implements Runnable {
  /**
   * Zero selects the scheduler hand-off; every other value selects the EXIF save.
   */
  public final int mode;
  /**
   * In mode 0 this is a DefaultScheduler, otherwise an ImageDetailsActivity; run casts it without
   * checking, so a mismatched type fails with ClassCastException.
   */
  public final Object receiver;
  /**
   * In mode 0 these three are the TransportContext, TransportScheduleCallback and EventInternal;
   * otherwise they are the ExifInterface, the AlertDialog and the image File, in that order.
   */
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;

  /**
   * Stores the arguments as given; their types are only checked when run casts them.
   */
  public ExifWriter(Object receiver, Object firstArg, Object secondArg, Object thirdArg, int mode) {
    this.mode = mode;
    this.receiver = receiver;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }
  
  @Override
  public final void run() {
    int mode = this.mode;
    Object receiver = this.receiver;
    Object firstArg = this.firstArg;
    Object secondArg = this.secondArg;
    Object thirdArg = this.thirdArg;
    switch (mode) {
      case 0:
        // Casts the arguments in order and passes them on; nothing else runs in this mode.
        DefaultScheduler.a((DefaultScheduler) receiver, (TransportContext) firstArg, (TransportScheduleCallback) secondArg, (EventInternal) thirdArg);
        return;
      default: {
        ImageDetailsActivity activity = (ImageDetailsActivity)receiver;

        ExifInterface exifInterface = (ExifInterface)firstArg;

        AlertDialog alertDialog = (AlertDialog)secondArg;

        File file = (File)thirdArg;
        // i is advanced only at the bottom of the loop body, so every branch that does not return
        // reaches the save check after the last entry.
        int i = 0;
        // With an empty detailEntries the body never runs, so nothing is saved and no result job
        // is posted.
        while (i < activity.detailEntries.size()) {
          // This null check must come before the switch statements below, because a switch on a
          // null String throws NullPointerException.
          if (((FieldViews)activity.detailEntries.get(i)).label == null) {
            // Entries with no label write nothing, but still go on to the save step at the
            // bottom, so the save step runs after the last entry whatever it holds.
          } else if (((FieldViews) activity.detailEntries.get(i)).changed) {
            boolean isAperture = Objects.equals(((FieldViews) activity.detailEntries.get(i)).label, "ApertureValue");

            // These tags hold rationals, so the decimal input is converted first
            if ((isAperture || Objects.equals(((FieldViews) activity.detailEntries.get(i)).label, "XResolution") ||
                    Objects.equals(((FieldViews) activity.detailEntries.get(i)).label, "YResolution") ||
                    Objects.equals(((FieldViews) activity.detailEntries.get(i)).label, "BrightnessValue") ||
                    Objects.equals(((FieldViews) activity.detailEntries.get(i)).label, "FocalLength") ||
                    Objects.equals(((FieldViews) activity.detailEntries.get(i)).label, "ShutterSpeedValue"))) {
              // Empty text removes the tag instead of being parsed. Text such as 2.8 goes through
              // Double.parseDouble and toRationalString before it is stored.
              if (!((FieldViews) activity.detailEntries.get(i)).editText.getText().toString().equals("")) {
                try {
                  String rational = ImageDetailsActivity.toRationalString(Double.parseDouble(((FieldViews) activity.detailEntries.get(i)).editText.getText().toString()));

                  exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, rational);
                } catch (NumberFormatException numberFormatException) {
                  // Text that is not a number ends the whole run here with job 14, so
                  // saveAttributes is never called and no document is created.
                  numberFormatException.printStackTrace();
                  activity.mainHandler.post(new FileTaskRunnable(activity, alertDialog, 14));
                  return;
                }
              } else {
                try {
                  // A null value removes the tag from exifInterface; a failure here is only logged
                  // and the loop goes on.
                  exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, null);
                } catch (Exception exception){
                  exception.printStackTrace();
                }
              }
            } else if (((FieldViews) activity.detailEntries.get(i)).editText != null) {
              // Free-text entries are stored exactly as typed, empty text included.
              exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, ((FieldViews) activity.detailEntries.get(i)).editText.getText().toString());
            } else {
              // Entries with no edit box use the suggestions dropdown. The shown label is turned
              // back into the stored EXIF value through the matching ExifValueLabels map. Choosing
              // the unknown label leaves the tag as it was, and labels not listed here write
              // nothing.
              switch (((FieldViews) activity.detailEntries.get(i)).label) {
                case "YCbCrPositioning":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.ycbcrPositioningLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "WhiteBalance":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.whiteBalanceLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "ColorSpace":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.colorSpaceLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "Contrast":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.contrastLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                // ExifVersion is stored as the shown text with no map lookup.
                case "ExifVersion":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, ((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString());
                  break;
                case "Saturation":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.saturationLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "ExposureMode":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.exposureModeLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "SensingMethod":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.sensingMethodLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                // SensitivityType, like MeteringMode below, has no unknown check, so the lookup
                // result for whatever text is shown is always written.
                case "SensitivityType":
                  exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.sensitivityTypeLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "ExposureProgram":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.exposureProgramLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "MeteringMode":
                  exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.meteringModeLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "SceneCaptureType":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.sceneCaptureTypeLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "GainControl":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.gainControlLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "ResolutionUnit":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.resolutionUnitLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "Flash":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.flashLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "Sharpness":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.sharpnessLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
                case "Orientation":
                  if (!((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString().equals(activity.getString(R.string.unknown)))
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, (String)ExifValueLabels.orientationLabels.get(((FieldViews) activity.detailEntries.get(i)).suggestions.getText().toString()));
                  break;
              }
            }
          } else if (activity.imageChanged) {
            // Reached only for labeled entries whose changed flag is false, and only when
            // imageChanged is set. These four tags are read from the activity's own inputs rather
            // than from the entry; other labels write nothing.
            switch (((FieldViews) activity.detailEntries.get(i)).label) {
              case "GPSLatitude":
                try {
                  // Empty latitude text removes the tag, and GPSLatitudeRef is left untouched in
                  // that case.
                  if (!activity.latitudeInput.getText().toString().isEmpty()) {
                    // Fewer than four tokens, an empty token or a part that is not a number all
                    // throw inside this block and land in the catch below.
                    String[] parts = activity.latitudeInput.getText().toString().split(" ");
                    // The text is split on spaces, and each of the first three tokens drops its
                    // last character, a unit mark, before parsing. For example, "12° 30' 15.5\" N"
                    // gives 12, 30 and 15.5, each turned into a rational; the degrees lose their
                    // sign, as GPS rationals are unsigned, and the fourth token, the hemisphere
                    // letter, is written as the ref.
                    String degrees = ImageDetailsActivity.toRationalString(Math.abs(Double.parseDouble(parts[0].substring(0, parts[0].length() - 1))));
                    String minutes = ImageDetailsActivity.toRationalString(Double.parseDouble(parts[1].substring(0, parts[1].length() - 1)));
                    String seconds = ImageDetailsActivity.toRationalString(Double.parseDouble(parts[2].substring(0, parts[2].length() - 1)));
                    // The three rationals are joined with commas, the form ExifInterface takes for
                    // a GPS degrees, minutes, seconds value.
                    String rational = degrees + "," + minutes + "," + seconds;
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, rational);
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, parts[3]);
                  } else {
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, null);
                  }
                } catch (Exception exception) {
                  exception.printStackTrace();
                  // Text that is not in that form stops the run before anything is saved, and
                  // the user is told.
                  activity.mainHandler.post(new FileTaskRunnable(activity, alertDialog, 15));
                  return;
                }
                break;
              // Same parsing and error path as latitude, reading longitudeInput and writing
              // GPSLongitudeRef from the fourth token.
              case "GPSLongitude":
                try {
                  if (!activity.longitudeInput.getText().toString().isEmpty()) {
                    String[] parts = activity.longitudeInput.getText().toString().split(" ");
                    String degrees = ImageDetailsActivity.toRationalString(Math.abs(Double.parseDouble(parts[0].substring(0, parts[0].length() - 1))));
                    String minutes = ImageDetailsActivity.toRationalString(Double.parseDouble(parts[1].substring(0, parts[1].length() - 1)));
                    String seconds = ImageDetailsActivity.toRationalString(Double.parseDouble(parts[2].substring(0, parts[2].length() - 1)));
                    String rational = degrees + "," + minutes + "," + seconds;
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, rational);
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, parts[3]);
                  } else {
                    exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, null);
                  }
                } catch (Exception exception) {
                  exception.printStackTrace();
                  activity.mainHandler.post(new FileTaskRunnable(activity, alertDialog, 15));
                  return;
                }
                break;
              case "DateTimeDigitized":
                // Reads digitizedDateInput. Empty text removes the tag, and any other text is
                // written unchanged.
                if (!activity.digitizedDateInput.getText().toString().isEmpty()) {
                  exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, activity.digitizedDateInput.getText().toString());
                  break;
                }
                exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, null);
                break;
              // Same rule as DateTimeDigitized, reading originalDateInput instead.
              case "DateTimeOriginal":
                if (!activity.originalDateInput.getText().toString().isEmpty()) {
                  exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, activity.originalDateInput.getText().toString());
                  break;
                }
                exifInterface.setAttribute(((FieldViews) activity.detailEntries.get(i)).label, null);
                break;
            }
          }
          i++;
          // After the last entry, save the attributes and copy the file into the picked folder
          if (i == activity.detailEntries.size()) {
            // The stored value is parsed below as a tree URI; with no folder stored, the save is
            // skipped and job 6 is posted instead.
            String str = AppHelper.getPref(activity, "PICKED_FOLDER_PATH");
            if (str != null) {
              // Job 4 runs on the UI thread before any file work starts.
              activity.runOnUiThread(new ImageTaskRunnable(activity, 4));
              DocumentFile createdFile = null;
              try {
                DocumentFile documentFile = DocumentFile.fromTreeUri(activity.getApplicationContext(), Uri.parse(str));
                String type = activity.imageFile.getType();
                // A null image type throws here, before any file is created.
                Objects.requireNonNull(type);
                // createFile can return null; the first use of createdFile.getUri() then throws,
                // and the catch runs with nothing to delete.
                createdFile = documentFile.createFile(type, file.getName());
                // The change flags are cleared only after saveAttributes succeeds. If it or the
                // copy fails, the counter update is skipped, the new document is removed, the
                // dialog closes and the user is told.
                exifInterface.saveAttributes();
                activity.hasTextChanges = false;
                activity.imageChanged = false;
                alertDialog.dismiss();
                // copyFileToUri reports failure by returning false; throwing here sends that case
                // through the same cleanup as any other exception.
                if (!activity.copyFileToUri(file.getPath(), String.valueOf(createdFile.getUri()))) {
                  throw new IOException("copy into " + createdFile.getUri() + " failed");
                }
                // The saved count is raised by one and the new document's URI is stored under the
                // new count as the key; for example, a count of 3 becomes 4 and key "4" gets the
                // URI.
                int count = AppHelper.getSavedCount(activity) + 1;
                AppHelper.setSavedCount(activity, count);
                AppHelper.savePreference(activity, String.valueOf(count), String.valueOf(createdFile.getUri()));
                // Job 5 is posted only after the copy and both preference writes succeed.
                activity.mainHandler.post(new ImageTaskRunnable(activity, 5));
              } catch (Exception exception) {
                exception.printStackTrace();
                // Only a document that was actually created is deleted.
                if (createdFile != null) {
                  createdFile.delete();
                }
                // Failures here post job 15, the same job used for GPS text that cannot be parsed.
                activity.mainHandler.post(new FileTaskRunnable(activity, alertDialog, 15));
              }
              // i now equals the size, so continue ends the loop and run returns.
              continue;
            }
            // Posted when PICKED_FOLDER_PATH is unset; the loop then ends because i equals the
            // size.
            activity.mainHandler.post(new ImageTaskRunnable(activity, 6));
          }
        }
        return;
      }
    } 
  }
}
