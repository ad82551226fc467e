/*
 * Fills the image details screen from tag strings gathered beforehand, and registers each shown
 * value as a FieldViews row in the activity's detailEntries list. The constructor only stores the
 * strings and run does all the work. Because run touches views, it must run on the Android main
 * thread. In run, rational tags are turned into decimals, coded tags are shown by the key of the
 * matching ExifValueLabels entry, and the rest are shown as given. Once every row is in the list,
 * run calls setupField on each one and sets up the clear card, whose clearing pass in
 * ResultDialogListener walks these same rows.
 */
package app.exif.callbacks;

import android.view.View;

import app.exif.tags.ExifValueLabels;
import app.storage.picker.FieldViews;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;

import java.util.Map;

public final class ExifDetailsUpdater implements Runnable {
    /**
     * Activity whose inputs, layouts and detailEntries list run writes to directly; nothing is
     * returned from run.
     */
    public final ImageDetailsActivity activity;
    /**
     * Tag values kept as strings, any of which may be null or empty; run turns each one into input
     * text and none is read again afterwards.
     */
    public final String make;
    public final String software;
    public final String dateTimeOriginal;
    public final String dateTimeDigitized;
    public final String orientation;
    public final String xResolution;
    public final String yResolution;
    public final String resolutionUnit;
    public final String exifVersion;
    public final String colorSpace;
    public final String exposureTime;
    public final String flash;
    public final String exposureBiasValue;
    public final String exposureProgram;
    public final String model;
    public final String lensMake;
    public final String lensModel;
    public final String copyright;
    public final String gpsLatitude;
    public final String gpsLongitude;
    public final String isoSpeed;
    public final String focalLength;
    public final String artist;
    public final String brightnessValue;
    public final String apertureValue;
    public final String meteringMode;
    public final String exposureMode;
    public final String whiteBalance;
    public final String gainControl;
    public final String contrast;
    public final String saturation;
    public final String sceneCaptureType;
    public final String sensingMethod;
    public final String sensitivityType;
    public final String sharpness;
    public final String sceneType;
    public final String ycbcrPositioning;
    public final String imageWidth;
    public final String imageLength;
    public final String fileFormat;
    public final String fileName;
    public final String fileSize;
    public final String lastModified;
    /**
     * Shown in exposureTimeInput, while exposureTime goes to shutterSpeedInput; both rows carry
     * the label ExposureTime.
     */
    public final String exposureTimeRaw;

    /**
     * Parameters come in a different order from the fields, and all but the first are Strings. A
     * caller that swaps two arguments still compiles but puts a value under the wrong tag, so
     * callers must match this order, not the field list.
     */
    public ExifDetailsUpdater(ImageDetailsActivity activity, String apertureValue, String brightnessValue,
                       String make, String colorSpace, String copyright, String dateTimeDigitized,
                       String exifVersion, String isoSpeed, String exposureBiasValue,
                       String exposureProgram,
                       String flash, String focalLength, String gpsLatitude, String gpsLongitude,
                       String artist,
                       String orientation, String lensMake, String lensModel,
                       String resolutionUnit,
                       String dateTimeOriginal, String model, String meteringMode,
                       String sceneCaptureType,
                       String imageLength, String imageWidth, String fileFormat,
                       String fileName,
                       String fileSize, String lastModified, String yResolution,
                       String xResolution, String ycbcrPositioning, String exposureTime,
                       String sceneType, String sensingMethod, String whiteBalance,
                       String software, String sensitivityType, String contrast,
                       String saturation, String sharpness, String gainControl,
                       String exposureMode, String exposureTimeRaw) {
        this.activity = activity;
        this.apertureValue = apertureValue;
        this.brightnessValue = brightnessValue;
        this.make = make;
        this.colorSpace = colorSpace;
        this.copyright = copyright;
        this.dateTimeDigitized = dateTimeDigitized;
        this.exifVersion = exifVersion;
        this.isoSpeed = isoSpeed;
        this.exposureBiasValue = exposureBiasValue;
        this.exposureProgram = exposureProgram;
        this.flash = flash;
        this.focalLength = focalLength;
        this.gpsLatitude = gpsLatitude;
        this.gpsLongitude = gpsLongitude;
        this.artist = artist;
        this.orientation = orientation;
        this.lensMake = lensMake;
        this.lensModel = lensModel;
        this.resolutionUnit = resolutionUnit;
        this.dateTimeOriginal = dateTimeOriginal;
        this.model = model;
        this.meteringMode = meteringMode;
        this.sceneCaptureType = sceneCaptureType;
        this.imageLength = imageLength;
        this.imageWidth = imageWidth;
        this.fileFormat = fileFormat;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.lastModified = lastModified;
        this.yResolution = yResolution;
        this.xResolution = xResolution;
        this.ycbcrPositioning = ycbcrPositioning;
        this.exposureTime = exposureTime;
        this.sceneType = sceneType;
        this.sensingMethod = sensingMethod;
        this.whiteBalance = whiteBalance;
        this.software = software;
        this.sensitivityType = sensitivityType;
        this.contrast = contrast;
        this.saturation = saturation;
        this.sharpness = sharpness;
        this.gainControl = gainControl;
        this.exposureMode = exposureMode;
        this.exposureTimeRaw = exposureTimeRaw;
    }

    @Override
    public final void run() {
        final ImageDetailsActivity activity = this.activity;
        // The details are made visible and the progress bar is hidden before any input is filled;
        // the filling happens in the same call right after.
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        // A rational tag is parsed only when it is present; a null or empty value is written to
        // the input as it is and never reaches parseRational. The Double is shown through
        // String.valueOf, so a whole result such as 4 shows as "4.0".
        if (this.apertureValue != null && !this.apertureValue.isEmpty()) {
            Double apertureVal = ImageDetailsActivity.parseRational(this.apertureValue);
            activity.apertureInput.setText(String.valueOf(apertureVal));
        } else {
            activity.apertureInput.setText(this.apertureValue);
        }
        // The view passed second or third is what ResultDialogListener later clears for this row;
        // a row with neither is cleared there by its label instead.
        activity.detailEntries.add(new FieldViews("ApertureValue",
                activity.apertureInput, null, activity.binding.apertureLayout));
        // Same present-or-not rule as ApertureValue: parse when non-empty, pass through otherwise.
        if (this.brightnessValue != null && !this.brightnessValue.isEmpty()) {
            Double temp = ImageDetailsActivity.parseRational(this.brightnessValue);
            activity.brightnessInput.setText(String.valueOf(temp));
        } else {
            activity.brightnessInput.setText(this.brightnessValue);
        }
        activity.detailEntries.add(new FieldViews("BrightnessValue", activity.brightnessInput, null, activity.binding.brightnessLayout));
        // Make is plain text and is shown unchanged, null included.
        activity.cameraMakerInput.setText(this.make);
        activity.detailEntries.add(new FieldViews("Make",
                activity.cameraMakerInput, null, activity.binding.makeLayout));
        // Reverse lookup: each entry maps a shown key to a stored value, and the input gets the
        // key whose value equals the tag. Every entry is checked, so if two entries share a value
        // the one met later in iteration wins. A null or unmatched tag leaves the input's text as
        // it was. For example, a tag of "1" shows the key of the entry whose value is "1".
        for (Map.Entry<String, String> entry : ExifValueLabels.colorSpaceLabels.entrySet()) {
            if (entry.getValue().equals(this.colorSpace)) {
                activity.colorSpaceInput.setText(entry.getKey());
            }
        }
        // Coded tags pass their input in the third slot, so the clearing pass treats them as
        // suggestion inputs rather than edit texts.
        activity.detailEntries.add(new FieldViews("ColorSpace", null,
                activity.colorSpaceInput, activity.binding.colorSpaceLayout));
        activity.copyrightInput.setText(this.copyright);
        activity.detailEntries.add(new FieldViews("Copyright",
                activity.copyrightInput, null, activity.binding.copyrightLayout));
        // DateTimeDigitized is shown in digitizedDateInput and registered with no view, like the
        // other date and GPS rows. ResultDialogListener clears these four rows by label through
        // the same inputs, so the input used here and the case there must stay in step.
        activity.digitizedDateInput.setText(this.dateTimeDigitized);
        activity.detailEntries.add(new FieldViews("DateTimeDigitized", null, null, activity.binding.dateTimeDigitizedLayout));
        activity.exifVersionInput.setText(this.exifVersion);
        // ExifVersion is shown as given, with no label table, but it is registered like the coded
        // rows, with its input in the third slot.
        activity.detailEntries.add(new FieldViews("ExifVersion", null, activity.exifVersionInput, activity.binding.exifVersionLayout));
        activity.isoInput.setText(this.isoSpeed);
        activity.detailEntries.add(new FieldViews("ISOSpeed",
                activity.isoInput, null, activity.binding.isoLayout));
        activity.exposureBiasInput.setText(this.exposureBiasValue);
        activity.detailEntries.add(new FieldViews("ExposureBiasValue", activity.exposureBiasInput, null, activity.binding.exposureBiasLayout));
        // Same reverse lookup as ColorSpace, here over the exposure program table; an unmatched
        // value leaves the input unchanged.
        for (Map.Entry<String, String> entry : ExifValueLabels.exposureProgramLabels.entrySet()) {
            if (entry.getValue().equals(this.exposureProgram)) {
                activity.exposureProgramInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("ExposureProgram", null, activity.exposureProgramInput, activity.binding.exposureProgramLayout));
        // Flash uses the same key-by-value lookup, so the input shows the table's key, not the
        // stored flash value.
        for (Map.Entry<String, String> entry : ExifValueLabels.flashLabels.entrySet()) {
            if (entry.getValue().equals(this.flash)) {
                activity.flashInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("Flash", null, activity.flashInput, activity.binding.flashLayout));
        // FocalLength follows the rational rule, so a whole result such as 50 is shown as "50.0".
        if (this.focalLength != null && !this.focalLength.isEmpty()) {
            Double temp = ImageDetailsActivity.parseRational(this.focalLength);
            activity.focalLengthInput.setText(String.valueOf(temp));
        } else {
            activity.focalLengthInput.setText(this.focalLength);
        }
        activity.detailEntries.add(new FieldViews("FocalLength", activity.focalLengthInput, null, activity.binding.focalLengthLayout));
        // The GPS rows register no views, like the date rows. latitudeInput and longitudeInput are
        // filled here and are reached again only by label when clearing.
        activity.latitudeInput.setText(this.gpsLatitude);
        activity.detailEntries.add(new FieldViews("GPSLatitude", null, null, activity.binding.latitudeLayout));
        activity.longitudeInput.setText(this.gpsLongitude);
        activity.detailEntries.add(new FieldViews("GPSLongitude", null, null, activity.binding.longitudeLayout));
        activity.artistInput.setText(this.artist);
        activity.detailEntries.add(new FieldViews("Artist", activity.artistInput, null, activity.binding.artistLayout));
        // Orientation is shown by its label key. A tag with no entry in orientationLabels leaves
        // the input empty, or with whatever text it already held.
        for (Map.Entry<String, String> entry : ExifValueLabels.orientationLabels.entrySet()) {
            if (entry.getValue().equals(this.orientation)) {
                activity.orientationInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("Orientation", null,
                activity.orientationInput, activity.binding.orientationLayout));
        activity.lensMakerInput.setText(this.lensMake);
        activity.detailEntries.add(new FieldViews("LensMake", activity.lensMakerInput, null, activity.binding.lensMakeLayout));
        activity.lensModelInput.setText(this.lensModel);
        activity.detailEntries.add(new FieldViews("LensModel", activity.lensModelInput, null, activity.binding.lensModelLayout));
        // ResolutionUnit uses the same reverse lookup, over resolutionUnitLabels.
        for (Map.Entry<String, String> entry : ExifValueLabels.resolutionUnitLabels.entrySet()) {
            if (entry.getValue().equals(this.resolutionUnit)) {
                activity.resolutionUnitInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("ResolutionUnit", null, activity.resolutionUnitInput, activity.binding.resolutionUnitLayout));
        // DateTimeOriginal follows the DateTimeDigitized pattern: the text goes into
        // originalDateInput and the row has no view, so clearing reaches it by label.
        activity.originalDateInput.setText(this.dateTimeOriginal);
        activity.detailEntries.add(new FieldViews("DateTimeOriginal", null, null, activity.binding.dateTimeOriginalLayout));
        activity.cameraModelInput.setText(this.model);
        activity.detailEntries.add(new FieldViews("Model", activity.cameraModelInput, null, activity.binding.modelLayout));
        // MeteringMode and SceneCaptureType below both use the reverse lookup, each over its own
        // table.
        for (Map.Entry<String, String> entry : ExifValueLabels.meteringModeLabels.entrySet()) {
            if (entry.getValue().equals(this.meteringMode)) {
                activity.meteringModeInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("MeteringMode", null, activity.meteringModeInput, activity.binding.meteringModeLayout));
        for (Map.Entry<String, String> entry : ExifValueLabels.sceneCaptureTypeLabels.entrySet()) {
            if (entry.getValue().equals(this.sceneCaptureType)) {
                activity.sceneCaptureTypeInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("SceneCaptureType", null, activity.sceneCaptureTypeInput, activity.binding.sceneCaptureTypeLayout));
        // The image dimensions and the file details below are shown read-only by disabling their
        // inputs, and their rows get no layout. The two dimension rows keep labels, so the
        // clearing pass skips them by name but still marks them changed.
        activity.imageHeightInput.setText(this.imageLength);
        activity.imageHeightInput.setEnabled(false);
        activity.detailEntries.add(new FieldViews("ImageLength", activity.imageHeightInput, null, null));
        activity.imageWidthInput.setText(this.imageWidth);
        activity.imageWidthInput.setEnabled(false);
        activity.detailEntries.add(new FieldViews("ImageWidth", activity.imageWidthInput, null, null));
        activity.imageFormatInput.setText(this.fileFormat);
        activity.imageFormatInput.setEnabled(false);
        // The file format, name, size and last-modified rows get a null label.
        // ResultDialogListener's clearing pass leaves their text untouched, and they end that pass
        // with changed false.
        activity.detailEntries.add(new FieldViews(null, activity.imageFormatInput, null, null));
        activity.fileNameInput.setText(this.fileName);
        activity.detailEntries.add(new FieldViews(null, activity.fileNameInput, null, null));
        // Disabling after the add still takes effect before setup, because setupField runs only
        // once the whole list has been built.
        activity.fileNameInput.setEnabled(false);
        activity.fileSizeInput.setText(this.fileSize);
        activity.detailEntries.add(new FieldViews(null, activity.fileSizeInput, null, null));
        activity.fileSizeInput.setEnabled(false);
        activity.lastModifiedInput.setText(this.lastModified);
        activity.lastModifiedInput.setEnabled(false);
        activity.detailEntries.add(new FieldViews(null, activity.lastModifiedInput, null, null));
        // YResolution and XResolution use the same rational rule as ApertureValue.
        if (this.yResolution != null && !this.yResolution.isEmpty()) {
            Double temp = ImageDetailsActivity.parseRational(this.yResolution);
            activity.yResolutionInput.setText(String.valueOf(temp));
        } else {
            activity.yResolutionInput.setText(this.yResolution);
        }
        activity.detailEntries.add(new FieldViews("YResolution", activity.yResolutionInput, null, activity.binding.yResolutionLayout));
        if (this.xResolution != null && !this.xResolution.isEmpty()) {
            Double temp = ImageDetailsActivity.parseRational(this.xResolution);
            activity.xResolutionInput.setText(String.valueOf(temp));
        } else {
            activity.xResolutionInput.setText(this.xResolution);
        }
        activity.detailEntries.add(new FieldViews("XResolution", activity.xResolutionInput, null, activity.binding.xResolutionLayout));
        // YCbCrPositioning is shown by its label key from ycbcrPositioningLabels; its input goes
        // in the third slot like the other coded rows.
        for (Map.Entry<String, String> entry : ExifValueLabels.ycbcrPositioningLabels.entrySet()) {
            if (entry.getValue().equals(this.ycbcrPositioning)) {
                activity.ycbcrInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("YCbCrPositioning", null,
                activity.ycbcrInput, activity.binding.ycbcrPositioningLayout));
        // exposureTime is shown unparsed under the label ExposureTime. The raw exposure time near
        // the end uses the same label with another input and layout, so any lookup by label meets
        // two rows.
        activity.shutterSpeedInput.setText(this.exposureTime);
        activity.detailEntries.add(new FieldViews("ExposureTime", activity.shutterSpeedInput,
                null, activity.binding.exposureTimeLayout));
        // SceneType is shown as given, with its input in the second slot, unlike the coded tags
        // around it.
        activity.sceneTypeInput.setText(this.sceneType);
        activity.detailEntries.add(new FieldViews("SceneType", activity.sceneTypeInput,
                null, activity.binding.sceneTypeLayout));
        // SensingMethod, WhiteBalance, SensitivityType, Contrast, Saturation, Sharpness,
        // GainControl and ExposureMode all use the key-by-value lookup against their own tables.
        for (Map.Entry<String, String> entry : ExifValueLabels.sensingMethodLabels.entrySet()) {
            if (entry.getValue().equals(this.sensingMethod)) {
                activity.sensingModeInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("SensingMethod", null,
                activity.sensingModeInput, activity.binding.sensingMethodLayout));
        for (Map.Entry<String, String> entry : ExifValueLabels.whiteBalanceLabels.entrySet()) {
            if (entry.getValue().equals(this.whiteBalance)) {
                activity.whiteBalanceInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("WhiteBalance", null,
                activity.whiteBalanceInput, activity.binding.whiteBalanceLayout));
        // Software is plain text, so it is shown unchanged and its input goes in the second slot.
        activity.softwareInput.setText(this.software);
        activity.detailEntries.add(new FieldViews("Software", activity.softwareInput,
                null, activity.binding.softwareLayout));
        for (Map.Entry<String, String> entry : ExifValueLabels.sensitivityTypeLabels.entrySet()) {
            if (entry.getValue().equals(this.sensitivityType)) {
                activity.sensitivityInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("SensitivityType", null,
                activity.sensitivityInput, activity.binding.sensitivityTypeLayout));
        for (Map.Entry<String, String> entry : ExifValueLabels.contrastLabels.entrySet()) {
            if (entry.getValue().equals(this.contrast)) {
                activity.contrastInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("Contrast", null,
                activity.contrastInput, activity.binding.contrastLayout));
        for (Map.Entry<String, String> entry : ExifValueLabels.saturationLabels.entrySet()) {
            if (entry.getValue().equals(this.saturation)) {
                activity.saturationInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("Saturation", null,
                activity.saturationInput, activity.binding.saturationLayout));
        for (Map.Entry<String, String> entry : ExifValueLabels.sharpnessLabels.entrySet()) {
            if (entry.getValue().equals(this.sharpness)) {
                activity.sharpnessInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("Sharpness", null,
                activity.sharpnessInput, activity.binding.sharpnessLayout));
        for (Map.Entry<String, String> entry : ExifValueLabels.gainControlLabels.entrySet()) {
            if (entry.getValue().equals(this.gainControl)) {
                activity.gainControlInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("GainControl", null,
                activity.gainControlInput, activity.binding.gainControlLayout));
        for (Map.Entry<String, String> entry : ExifValueLabels.exposureModeLabels.entrySet()) {
            if (entry.getValue().equals(this.exposureMode)) {
                activity.exposureModeInput.setText(entry.getKey());
            }
        }
        activity.detailEntries.add(new FieldViews("ExposureMode", null,
                activity.exposureModeInput, activity.binding.exposureModeLayout));
        // The second ExposureTime row, fed from exposureTimeRaw and shown without parsing.
        activity.exposureTimeInput.setText(this.exposureTimeRaw);
        activity.detailEntries.add(new FieldViews("ExposureTime", activity.exposureTimeInput,
                null, activity.binding.exposureTimeRawLayout));
        // setupField is called once for each entry in the list, after all rows are in. This
        // includes any rows that detailEntries already held before this call, since rows are
        // appended and the list is not emptied first.
        for (FieldViews row : activity.detailEntries) {
            activity.setupField(row);
        }
        // The clear card asks before clearing every field (ActionClickListener's default mode).
        activity.removeExifCard.setOnClickListener(new ActionClickListener(activity, 10));
    }
}
