/*
 * Supplies the map picker's key and the option arrays for the details screen's dropdowns. Each
 * array is built once, when the class loads, from the keys of an ExifValueLabels table. Option i
 * is therefore the label of that table's i-th pair, and its value can be looked up by that label.
 * The version options are plain text instead, since that tag is saved as shown.
 */
package options;

import app.exif.tags.ExifValueLabels;

import java.util.Map;

/**
 * The map picker's key and the choices each dropdown of the details screen offers.
 */
public final class MapConfig {

    /**
     * Set from R.string.API_KEY before the map picker opens.
     */
    public static String apiKey;

    /**
     * For example, the colour space table yields {"sRGB", "Uncalibrated"}.
     */
    public static final String[] colorSpaceOptions = options(ExifValueLabels.colorSpaceLabels);
    public static final String[] orientationOptions = options(ExifValueLabels.orientationLabels);
    public static final String[] sharpnessOptions = options(ExifValueLabels.sharpnessLabels);
    public static final String[] contrastOptions = options(ExifValueLabels.contrastLabels);
    public static final String[] whiteBalanceOptions = options(ExifValueLabels.whiteBalanceLabels);
    public static final String[] flashOptions = options(ExifValueLabels.flashLabels);
    public static final String[] saturationOptions = options(ExifValueLabels.saturationLabels);
    public static final String[] gainControlOptions = options(ExifValueLabels.gainControlLabels);
    public static final String[] resolutionUnitOptions = options(ExifValueLabels.resolutionUnitLabels);
    public static final String[] ycbcrOptions = options(ExifValueLabels.ycbcrPositioningLabels);
    public static final String[] meteringModeOptions = options(ExifValueLabels.meteringModeLabels);
    public static final String[] exposureProgramOptions = options(ExifValueLabels.exposureProgramLabels);
    public static final String[] sceneCaptureTypeOptions = options(ExifValueLabels.sceneCaptureTypeLabels);
    public static final String[] sensitivityTypeOptions = options(ExifValueLabels.sensitivityTypeLabels);
    public static final String[] sensingMethodOptions = options(ExifValueLabels.sensingMethodLabels);
    public static final String[] exposureModeOptions = options(ExifValueLabels.exposureModeLabels);

    /**
     * ExifVersion is written as the text shown, so its choices are the versions themselves.
     */
    public static final String[] exifVersionOptions = {"0210", "0220", "0221", "0230", "0231", "0232"};

    /**
     * keySet of a LinkedHashMap iterates in insertion order, so the array keeps the table's order;
     * toArray gives a new array on each call, and an empty map gives an empty array.
     */
    public static String[] options(Map<String, String> labels) {
        return labels.keySet().toArray(new String[0]);
    }
}
