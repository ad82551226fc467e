/*
 * Holds the label-to-value tables for the details screen's dropdown tags, one LinkedHashMap per
 * tag, each built once when the class loads. Labels are the map keys, so they must be unique
 * within a table, and the values are the stored codes as decimal text. MapConfig turns each
 * table's keys into the option array its dropdown shows, so a pair's position here is its option's
 * position there. The maps are mutable and shared by every reader; MapConfig copies their keys
 * once, when it is first loaded, so a later change here does not reach its arrays.
 */
package app.exif.tags;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The dropdown tags: each map goes from the label a dropdown shows to the value the EXIF standard
 * stores for it, in the order the dropdown offers them.
 */
public final class ExifValueLabels {

    /** Labels of the colour space (ColorSpace). */
    public static final Map<String, String> colorSpaceLabels = labels(
            "sRGB", "1", "Uncalibrated", "65535");
    /** Labels of the exposure program (ExposureProgram). */
    public static final Map<String, String> exposureProgramLabels = labels(
            "Not defined", "0", "Manual", "1", "Normal program", "2", "Aperture priority", "3",
            "Shutter priority", "4", "Creative program", "5", "Action program", "6",
            "Portrait mode", "7", "Landscape mode", "8");
    /**
     * Labels of the flash (Flash): bit 0 fired, bits 1-2 return light, bits 3-4 mode, bit 5 no
     * flash function, bit 6 red-eye reduction.
     */
    public static final Map<String, String> flashLabels = labels(
            "No flash", "0", "Fired", "1", "Fired, return not detected", "5",
            "Fired, return detected", "7", "On, did not fire", "8", "On, fired", "9",
            "On, return not detected", "13", "On, return detected", "15",
            "Off, did not fire", "16", "Off, did not fire, return not detected", "20",
            "Auto, did not fire", "24", "Auto, fired", "25",
            "Auto, fired, return not detected", "29", "Auto, fired, return detected", "31",
            "No flash function", "32", "Off, no flash function", "48",
            "Fired, red-eye reduction", "65",
            "Fired, red-eye reduction, return not detected", "69",
            "Fired, red-eye reduction, return detected", "71", "On, red-eye reduction", "73",
            "On, red-eye reduction, return not detected", "77",
            "On, red-eye reduction, return detected", "79", "Off, red-eye reduction", "80",
            "Auto, did not fire, red-eye reduction", "88", "Auto, fired, red-eye reduction", "89",
            "Auto, fired, red-eye reduction, return not detected", "93",
            "Auto, fired, red-eye reduction, return detected", "95");
    /** Labels of the orientation (Orientation). */
    public static final Map<String, String> orientationLabels = labels(
            "Normal", "1", "Mirror horizontal", "2", "Rotate 180", "3", "Mirror vertical", "4",
            "Mirror horizontal and rotate 270 CW", "5", "Rotate 90 CW", "6",
            "Mirror horizontal and rotate 90 CW", "7", "Rotate 270 CW", "8");
    /** Labels of the resolution unit (ResolutionUnit). */
    public static final Map<String, String> resolutionUnitLabels = labels(
            "None", "1", "Inches", "2", "Centimeters", "3");
    /** Labels of the metering mode (MeteringMode). */
    public static final Map<String, String> meteringModeLabels = labels(
            "Unknown", "0", "Average", "1", "Center-weighted average", "2", "Spot", "3",
            "Multi-spot", "4", "Pattern", "5", "Partial", "6", "Other", "255");
    /** Labels of the scene capture type (SceneCaptureType). */
    public static final Map<String, String> sceneCaptureTypeLabels = labels(
            "Standard", "0", "Landscape", "1", "Portrait", "2", "Night scene", "3");
    /** Labels of the YCbCr positioning (YCbCrPositioning). */
    public static final Map<String, String> ycbcrPositioningLabels = labels(
            "Centered", "1", "Co-sited", "2");
    /** Labels of the sensing method (SensingMethod). */
    public static final Map<String, String> sensingMethodLabels = labels(
            "Not defined", "1", "One-chip color area sensor", "2",
            "Two-chip color area sensor", "3", "Three-chip color area sensor", "4",
            "Color sequential area sensor", "5", "Trilinear sensor", "7",
            "Color sequential linear sensor", "8");
    /** Labels of the white balance (WhiteBalance). */
    public static final Map<String, String> whiteBalanceLabels = labels(
            "Auto", "0", "Manual", "1");
    /** Labels of the sensitivity type (SensitivityType). */
    public static final Map<String, String> sensitivityTypeLabels = labels(
            "Unknown", "0", "Standard output sensitivity", "1", "Recommended exposure index", "2",
            "ISO speed", "3", "SOS and REI", "4", "SOS and ISO speed", "5",
            "REI and ISO speed", "6", "SOS, REI and ISO speed", "7");
    /** Labels of the contrast (Contrast). */
    public static final Map<String, String> contrastLabels = labels(
            "Normal", "0", "Soft", "1", "Hard", "2");
    /** Labels of the saturation (Saturation). */
    public static final Map<String, String> saturationLabels = labels(
            "Normal", "0", "Low", "1", "High", "2");
    /** Labels of the sharpness (Sharpness). */
    public static final Map<String, String> sharpnessLabels = labels(
            "Normal", "0", "Soft", "1", "Hard", "2");
    /** Labels of the gain control (GainControl). */
    public static final Map<String, String> gainControlLabels = labels(
            "None", "0", "Low gain up", "1", "High gain up", "2", "Low gain down", "3",
            "High gain down", "4");
    /** Labels of the exposure mode (ExposureMode). */
    public static final Map<String, String> exposureModeLabels = labels(
            "Auto exposure", "0", "Manual exposure", "1", "Auto bracket", "2");

    /**
     * Builds a map from label, value pairs, keeping their order.
     */
    public static Map<String, String> labels(String... pairs) {
        // LinkedHashMap keeps insertion order, which the dropdowns rely on; a HashMap would
        // scramble the options.
        Map<String, String> map = new LinkedHashMap<>();
        // Steps two at a time: pairs[i] is a label and pairs[i + 1] its value. An odd number of
        // arguments makes the last step read past the end and throw
        // ArrayIndexOutOfBoundsException; no arguments give an empty map.
        for (int i = 0; i < pairs.length; i += 2) {
            // A repeated label replaces the earlier value but keeps the earlier position, so the
            // map holds one entry fewer than there are pairs; for example, ("A", "1", "B", "2",
            // "A", "3") gives A to "3", then B to "2".
            map.put(pairs[i], pairs[i + 1]);
        }
        // For example, labels("None", "1", "Inches", "2") returns None to "1" and Inches to "2",
        // in that order.
        return map;
    }
}
