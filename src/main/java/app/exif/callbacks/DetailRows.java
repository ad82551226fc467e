/*
 * Builds one of two fixed lists as a raw ArrayList, depending on which constructor runs. Given a
 * MainActivity, the list holds five Double values. Given an ImageDetailsActivity, it holds String
 * pairs: a localized title and the text currently in each detail input, starting with a
 * title/value header row. The two GPS inputs are the only ones reformatted. Their text goes
 * through ImageDetailsActivity.parseGpsCoordinate, with the fourth space-separated token choosing
 * the flag. All values are read once at construction, so later edits to the inputs do not change
 * the list.
 */
package app.exif.callbacks;

import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import henry.exif.viewer.editor.ui.MainActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Elements are untyped, so a reader must know which constructor built the list: it holds Double
 * values for one and two-element String arrays for the other.
 */
public final class DetailRows extends ArrayList {
  /**
   * Adds 2.0, 3.0, 4.0, 6.0 and 8.0 in that order; the activity argument is never read.
   */
  public DetailRows(MainActivity paramMainActivity) {
    add(2.0);
    add(3.0);
    add(4.0);
    add(6.0);
    add(8.0);
  }
  
  /**
   * Yields 42 rows in the order they are added: the header, eight file and date rows, latitude,
   * longitude, then 31 camera and EXIF rows.
   */
  public DetailRows(ImageDetailsActivity paramImageDetailsActivity) {
    // Shared by both GPS rows; each branch assigns it before it is used.
    String formatted;
    // Header row made of the localized title and value column names rather than data.
    add(new String[] { paramImageDetailsActivity.getString(R.string.title), paramImageDetailsActivity.getString(R.string.value) });
    add(new String[] { paramImageDetailsActivity.getString(R.string.file_name), paramImageDetailsActivity.fileNameInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.image_format), paramImageDetailsActivity.imageFormatInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.image_file_size), paramImageDetailsActivity.fileSizeInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.image_width), paramImageDetailsActivity.imageWidthInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.image_height), paramImageDetailsActivity.imageHeightInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.original_date), paramImageDetailsActivity.originalDateInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.digitized_date), paramImageDetailsActivity.digitizedDateInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.last_modified_date), paramImageDetailsActivity.lastModifiedInput.getText().toString() });
    String latitude = paramImageDetailsActivity.latitudeInput.getText().toString();
    // The pattern always prints four decimals and no leading zero below one, so 12.5 gives 12.5000
    // and 0.25 gives .2500.
    DecimalFormat decimalFormat = new DecimalFormat("#.0000");
    // Empty text is passed through as the value, so the latitude row still appears with a blank
    // value.
    if (latitude == null || latitude.isEmpty()) {
      add(new String[] { paramImageDetailsActivity.getString(R.string.gps_latitude), latitude });
    } else {
      // The text needs at least four space-separated tokens, or indexing [3] throws
      // ArrayIndexOutOfBoundsException and the constructor fails. Only an exact "N" passes true;
      // "S" or any other token passes false.
      if (latitude.split(" ")[3].equals("N")) {
        formatted = decimalFormat.format(ImageDetailsActivity.parseGpsCoordinate(latitude, true));
      } else {
        formatted = decimalFormat.format(ImageDetailsActivity.parseGpsCoordinate(latitude, false));
      } 
      add(new String[] { paramImageDetailsActivity.getString(R.string.gps_latitude), formatted });
    } 
    String longitude = paramImageDetailsActivity.longitudeInput.getText().toString();
    if (longitude == null || longitude.isEmpty()) {
      add(new String[] { paramImageDetailsActivity.getString(R.string.gps_longitude), longitude });
    } else {
      // Same handling as latitude, with an exact "E" choosing true and anything else false.
      if (longitude.split(" ")[3].equals("E")) {
        formatted = decimalFormat.format(ImageDetailsActivity.parseGpsCoordinate(longitude, true));
      } else {
        formatted = decimalFormat.format(ImageDetailsActivity.parseGpsCoordinate(longitude, false));
      } 
      add(new String[] { paramImageDetailsActivity.getString(R.string.gps_longitude), formatted });
    } 
    // The remaining rows copy each input's text unchanged.
    add(new String[] { paramImageDetailsActivity.getString(R.string.sharpness), paramImageDetailsActivity.sharpnessInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.camera_maker), paramImageDetailsActivity.cameraMakerInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.camera_model), paramImageDetailsActivity.cameraModelInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.lens_maker), paramImageDetailsActivity.lensMakerInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.lens_model), paramImageDetailsActivity.lensModelInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.focal_length), paramImageDetailsActivity.focalLengthInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.flash), paramImageDetailsActivity.flashInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.brightness), paramImageDetailsActivity.brightnessInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.white_balance), paramImageDetailsActivity.whiteBalanceInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.color_space), paramImageDetailsActivity.colorSpaceInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.image_orientation), paramImageDetailsActivity.orientationInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.x_resolution), paramImageDetailsActivity.xResolutionInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.y_resolution), paramImageDetailsActivity.yResolutionInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.resolution_unit), paramImageDetailsActivity.resolutionUnitInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.ycbcr_positioning), paramImageDetailsActivity.ycbcrInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.image_artist), paramImageDetailsActivity.artistInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.copyright), paramImageDetailsActivity.copyrightInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.software), paramImageDetailsActivity.softwareInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.contrast), paramImageDetailsActivity.contrastInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.shutter_speed), paramImageDetailsActivity.shutterSpeedInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.exposure_program), paramImageDetailsActivity.exposureProgramInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.aperture), paramImageDetailsActivity.apertureInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.metering_mode), paramImageDetailsActivity.meteringModeInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.sensitivity_type), paramImageDetailsActivity.sensitivityInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.scene_capture_type), paramImageDetailsActivity.sceneCaptureTypeInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.sensing_mode), paramImageDetailsActivity.sensingModeInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.exif_version), paramImageDetailsActivity.exifVersionInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.gain_control), paramImageDetailsActivity.gainControlInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.saturation), paramImageDetailsActivity.saturationInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.exposure_mode), paramImageDetailsActivity.exposureModeInput.getText().toString() });
    add(new String[] { paramImageDetailsActivity.getString(R.string.exposure_time), paramImageDetailsActivity.exposureTimeInput.getText().toString() });
  }
}
