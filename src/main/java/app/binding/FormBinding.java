/*
 * Gathers every view of one form layout into public final fields: text inputs, dropdowns, cards,
 * buttons, progress bars and a long run of ImageView fields. A caller builds it once by passing
 * all 104 views to the constructor, which only stores them, so the references never change
 * afterwards. getRoot hands back the ConstraintLayout that the host attaches. Many parameters
 * share a type, so the compiler cannot catch an argument passed in the wrong slot; the only
 * safeguard is keeping parameter order matched to the assignments.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed view binding for the form layout, rooted at a {@link ConstraintLayout}.
 */
public final class FormBinding implements ViewBinding {
    /**
     * Returned by getRoot. Nothing here checks that the other 103 views actually sit inside it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * addImage and clearAll are both FloatingActionButton, so swapping their constructor arguments
     * compiles but wires each click handler to the wrong button.
     */
    public final FloatingActionButton addImage;
    /**
     * Value fields typed EditText hold free text only; turning that text into numbers, and
     * rejecting empty or bad input, is left to whoever reads them.
     */
    public final EditText aperture;
    public final EditText brightness;
    public final EditText cameraMaker;
    public final EditText cameraModel;
    public final FloatingActionButton clearAll;
    /**
     * Dropdown fields are AutoCompleteTextView, which by default also accepts typed text, so a
     * reader cannot assume the value matches one of the offered entries.
     */
    public final AutoCompleteTextView colorSpaceDropdown;
    public final AutoCompleteTextView contrastDropdown;
    public final EditText copyright;
    /**
     * csv and csvImage are separate references; the binding keeps no record of how the card and
     * its image nest in the layout.
     */
    public final MaterialCardView csv;
    public final ImageView csvImage;
    /**
     * digitizedDate is a TextView rather than an EditText, unlike most value fields, and it comes
     * with its own card view in the next field.
     */
    public final TextView digitizedDate;
    public final MaterialCardView digitizedDateCardView;
    public final AutoCompleteTextView exifVersionDropdown;
    /**
     * export and print are both plain Button fields; their click behaviour is attached by callers,
     * not here.
     */
    public final Button export;
    public final EditText exposureBias;
    public final AutoCompleteTextView exposureModeDropdown;
    public final AutoCompleteTextView exposureProgramDropdown;
    public final EditText exposureTime;
    /**
     * fileName is an EditText like the other value fields, so it holds only whatever text a caller
     * puts into it.
     */
    public final EditText fileName;
    public final AutoCompleteTextView flashDropdown;
    public final EditText focalLength;
    public final AutoCompleteTextView gainControlDropdown;
    /**
     * Each GPS coordinate follows the same TextView-plus-card pattern as the two date fields, with
     * latitude and longitude in separate pairs.
     */
    public final TextView gpsLatitude;
    public final MaterialCardView gpsLatitudeCardView;
    public final TextView gpsLongitude;
    public final MaterialCardView gpsLongitudeCardView;
    /**
     * image is the only ImageView in this block that is not paired by name with a card; the
     * dedicated ProgressBar and error TextView follow a few fields below.
     */
    public final ImageView image;
    public final EditText imageArtist;
    /**
     * imageFileSize, imageFormat and imageHeight are EditText fields. imageWidth is declared far
     * below, after the ImageView run, and the constructor follows that same split order.
     */
    public final EditText imageFileSize;
    public final EditText imageFormat;
    public final EditText imageHeight;
    public final AutoCompleteTextView imageOrientationDropdown;
    /**
     * This class holds two separate ProgressBar views, imageProgress and progressBar. Showing or
     * hiding one does not affect the other.
     */
    public final ProgressBar imageProgress;
    /**
     * imageError is a TextView next to imageProgress; showing or hiding one leaves the other as it
     * was.
     */
    public final TextView imageError;
    /**
     * Start of a run of consecutive ImageView fields whose names end in Layout. Some names differ
     * from their related value field: makeLayout against cameraMaker, sensingMethodLayout against
     * sensingModeDropdown, ycbcrPositioningLayout against yCbCrPositioningDropdown, so searching
     * by one name misses the other.
     */
    public final ImageView apertureLayout;
    public final ImageView brightnessLayout;
    public final ImageView makeLayout;
    public final ImageView colorSpaceLayout;
    public final ImageView copyrightLayout;
    public final ImageView dateTimeDigitizedLayout;
    public final ImageView exifVersionLayout;
    public final ImageView isoLayout;
    public final ImageView exposureBiasLayout;
    /**
     * This run of ImageView fields, apertureLayout through exposureTimeRawLayout, is 38 fields of
     * the same type declared back to back: the clear icon of each editable row.
     */
    public final ImageView exposureProgramLayout;
    /**
     * Because every field in this run is an ImageView, a constructor argument placed one slot off
     * binds the wrong icon without any error. Check the assignments when inserting or reordering.
     */
    public final ImageView flashLayout;
    public final ImageView focalLengthLayout;
    public final ImageView latitudeLayout;
    public final ImageView longitudeLayout;
    public final ImageView artistLayout;
    public final ImageView orientationLayout;
    public final ImageView lensMakeLayout;
    public final ImageView lensModelLayout;
    public final ImageView resolutionUnitLayout;
    public final ImageView dateTimeOriginalLayout;
    public final ImageView modelLayout;
    public final ImageView meteringModeLayout;
    public final ImageView sceneCaptureTypeLayout;
    public final ImageView yResolutionLayout;
    public final ImageView xResolutionLayout;
    public final ImageView ycbcrPositioningLayout;
    public final ImageView exposureTimeLayout;
    public final ImageView sceneTypeLayout;
    public final ImageView sensingMethodLayout;
    public final ImageView whiteBalanceLayout;
    public final ImageView softwareLayout;
    public final ImageView sensitivityTypeLayout;
    public final ImageView contrastLayout;
    public final ImageView saturationLayout;
    public final ImageView sharpnessLayout;
    public final ImageView gainControlLayout;
    public final ImageView exposureModeLayout;
    /**
     * exposureTimeRawLayout ends the ImageView run. The fields after it go back to mixed types,
     * starting with imageWidth.
     */
    public final ImageView exposureTimeRawLayout;
    /**
     * imageWidth is declared here rather than beside imageHeight. Moving it means moving its
     * constructor parameter and assignment too, keeping the argument order callers rely on.
     */
    public final EditText imageWidth;
    public final EditText iso;
    /**
     * lastModifiedDate is an EditText, while digitizedDate and originalDate are TextView fields
     * with cards, so the three dates cannot be handled through one type.
     */
    public final EditText lastModifiedDate;
    public final EditText lensMaker;
    public final EditText lensModel;
    /**
     * meteringModeDropdown is one of several AutoCompleteTextView fields scattered through the
     * declarations rather than grouped together.
     */
    public final AutoCompleteTextView meteringModeDropdown;
    /**
     * originalDate and originalDateCardView follow the same TextView-plus-card pairing as
     * digitizedDate and the GPS fields.
     */
    public final TextView originalDate;
    public final MaterialCardView originalDateCardView;
    public final Button print;
    /**
     * printData and printImage form the same card-and-image pairing as csv, xlsx and removeExif.
     */
    public final MaterialCardView printData;
    public final ImageView printImage;
    /**
     * This is the second ProgressBar. Swapping it with imageProgress in the constructor compiles
     * but drives the wrong indicator.
     */
    public final ProgressBar progressBar;
    /**
     * removeExif is a MaterialCardView, not a Button, and removeExifImage is held separately
     * beside it.
     */
    public final MaterialCardView removeExif;
    public final ImageView removeExifImage;
    public final AutoCompleteTextView resolutionUnitDropdown;
    public final AutoCompleteTextView saturationDropdown;
    public final AutoCompleteTextView sceneCaptureTypeDropdown;
    /**
     * sceneType is an EditText, while the related sceneCaptureType value uses a dropdown, so the
     * two are read and written differently.
     */
    public final EditText sceneType;
    /**
     * scrollview is the ScrollView callers use to scroll the form programmatically; a ScrollView
     * itself hosts a single direct child.
     */
    public final ScrollView scrollview;
    /**
     * sensingModeDropdown and sensitivityDropdown sit next to each other with similar names and
     * the same type, which makes a swapped argument easy to miss.
     */
    public final AutoCompleteTextView sensingModeDropdown;
    public final AutoCompleteTextView sensitivityDropdown;
    public final AutoCompleteTextView sharpnessDropdown;
    /**
     * shutterSpeed and exposureTime are both EditText fields, so neither type nor order stops a
     * caller from confusing them.
     */
    public final EditText shutterSpeed;
    public final EditText software;
    public final AutoCompleteTextView whiteBalanceDropdown;
    public final EditText xResolution;
    /**
     * xlsx and xlsxImage mirror the csv and csvImage card-and-image pair.
     */
    public final MaterialCardView xlsx;
    public final ImageView xlsxImage;
    public final AutoCompleteTextView yCbCrPositioningDropdown;
    /**
     * yResolution is the last field and the last constructor parameter; a new view needs a field,
     * a parameter and an assignment in matching positions.
     */
    public final EditText yResolution;

    /**
     * Takes one argument per field, in declaration order. Callers must pass non-null views from
     * the same inflated layout, because nothing here checks for null or verifies membership.
     */
    public FormBinding(ConstraintLayout rootLayout,
                       FloatingActionButton addImage,
                       EditText aperture,
                       EditText brightness,
                       EditText cameraMaker,
                       EditText cameraModel,
                       FloatingActionButton clearAll,
                       AutoCompleteTextView colorSpaceDropdown,
                       AutoCompleteTextView contrastDropdown,
                       EditText copyright,
                       MaterialCardView csv,
                       ImageView csvImage,
                       TextView digitizedDate,
                       MaterialCardView digitizedDateCardView,
                       AutoCompleteTextView exifVersionDropdown,
                       Button export,
                       EditText exposureBias,
                       AutoCompleteTextView exposureModeDropdown,
                       AutoCompleteTextView exposureProgramDropdown,
                       EditText exposureTime,
                       EditText fileName,
                       AutoCompleteTextView flashDropdown,
                       EditText focalLength,
                       AutoCompleteTextView gainControlDropdown,
                       TextView gpsLatitude,
                       MaterialCardView gpsLatitudeCardView,
                       TextView gpsLongitude,
                       MaterialCardView gpsLongitudeCardView,
                       ImageView image,
                       EditText imageArtist,
                       EditText imageFileSize,
                       EditText imageFormat,
                       EditText imageHeight,
                       AutoCompleteTextView imageOrientationDropdown,
                       ProgressBar imageProgress,
                       TextView imageError,
                       ImageView apertureLayout,
                       ImageView brightnessLayout,
                       ImageView makeLayout,
                       ImageView colorSpaceLayout,
                       ImageView copyrightLayout,
                       ImageView dateTimeDigitizedLayout,
                       ImageView exifVersionLayout,
                       ImageView isoLayout,
                       ImageView exposureBiasLayout,
                       ImageView exposureProgramLayout,
                       ImageView flashLayout,
                       ImageView focalLengthLayout,
                       ImageView latitudeLayout,
                       ImageView longitudeLayout,
                       ImageView artistLayout,
                       ImageView orientationLayout,
                       ImageView lensMakeLayout,
                       ImageView lensModelLayout,
                       ImageView resolutionUnitLayout,
                       ImageView dateTimeOriginalLayout,
                       ImageView modelLayout,
                       ImageView meteringModeLayout,
                       ImageView sceneCaptureTypeLayout,
                       ImageView yResolutionLayout,
                       ImageView xResolutionLayout,
                       ImageView ycbcrPositioningLayout,
                       ImageView exposureTimeLayout,
                       ImageView sceneTypeLayout,
                       ImageView sensingMethodLayout,
                       ImageView whiteBalanceLayout,
                       ImageView softwareLayout,
                       ImageView sensitivityTypeLayout,
                       ImageView contrastLayout,
                       ImageView saturationLayout,
                       ImageView sharpnessLayout,
                       ImageView gainControlLayout,
                       ImageView exposureModeLayout,
                       ImageView exposureTimeRawLayout,
                       EditText imageWidth,
                       EditText iso,
                       EditText lastModifiedDate,
                       EditText lensMaker,
                       EditText lensModel,
                       AutoCompleteTextView meteringModeDropdown,
                       TextView originalDate,
                       MaterialCardView originalDateCardView,
                       Button print,
                       MaterialCardView printData,
                       ImageView printImage,
                       ProgressBar progressBar,
                       MaterialCardView removeExif,
                       ImageView removeExifImage,
                       AutoCompleteTextView resolutionUnitDropdown,
                       AutoCompleteTextView saturationDropdown,
                       AutoCompleteTextView sceneCaptureTypeDropdown,
                       EditText sceneType,
                       ScrollView scrollview,
                       AutoCompleteTextView sensingModeDropdown,
                       AutoCompleteTextView sensitivityDropdown,
                       AutoCompleteTextView sharpnessDropdown,
                       EditText shutterSpeed,
                       EditText software,
                       AutoCompleteTextView whiteBalanceDropdown,
                       EditText xResolution,
                       MaterialCardView xlsx,
                       ImageView xlsxImage,
                       AutoCompleteTextView yCbCrPositioningDropdown,
                       EditText yResolution) {
        // Each line is a plain reference store with no copying or validation, and there are as
        // many assignments as fields; a missed one fails to compile because the fields are final.
        this.rootLayout = rootLayout;
        this.addImage = addImage;
        this.aperture = aperture;
        this.brightness = brightness;
        this.cameraMaker = cameraMaker;
        this.cameraModel = cameraModel;
        this.clearAll = clearAll;
        this.colorSpaceDropdown = colorSpaceDropdown;
        this.contrastDropdown = contrastDropdown;
        this.copyright = copyright;
        this.csv = csv;
        this.csvImage = csvImage;
        this.digitizedDate = digitizedDate;
        this.digitizedDateCardView = digitizedDateCardView;
        this.exifVersionDropdown = exifVersionDropdown;
        this.export = export;
        this.exposureBias = exposureBias;
        this.exposureModeDropdown = exposureModeDropdown;
        this.exposureProgramDropdown = exposureProgramDropdown;
        this.exposureTime = exposureTime;
        this.fileName = fileName;
        this.flashDropdown = flashDropdown;
        this.focalLength = focalLength;
        this.gainControlDropdown = gainControlDropdown;
        this.gpsLatitude = gpsLatitude;
        this.gpsLatitudeCardView = gpsLatitudeCardView;
        this.gpsLongitude = gpsLongitude;
        this.gpsLongitudeCardView = gpsLongitudeCardView;
        this.image = image;
        this.imageArtist = imageArtist;
        this.imageFileSize = imageFileSize;
        this.imageFormat = imageFormat;
        this.imageHeight = imageHeight;
        this.imageOrientationDropdown = imageOrientationDropdown;
        this.imageProgress = imageProgress;
        this.imageError = imageError;
        this.apertureLayout = apertureLayout;
        this.brightnessLayout = brightnessLayout;
        this.makeLayout = makeLayout;
        this.colorSpaceLayout = colorSpaceLayout;
        this.copyrightLayout = copyrightLayout;
        this.dateTimeDigitizedLayout = dateTimeDigitizedLayout;
        this.exifVersionLayout = exifVersionLayout;
        this.isoLayout = isoLayout;
        this.exposureBiasLayout = exposureBiasLayout;
        this.exposureProgramLayout = exposureProgramLayout;
        this.flashLayout = flashLayout;
        this.focalLengthLayout = focalLengthLayout;
        this.latitudeLayout = latitudeLayout;
        this.longitudeLayout = longitudeLayout;
        this.artistLayout = artistLayout;
        this.orientationLayout = orientationLayout;
        this.lensMakeLayout = lensMakeLayout;
        this.lensModelLayout = lensModelLayout;
        this.resolutionUnitLayout = resolutionUnitLayout;
        this.dateTimeOriginalLayout = dateTimeOriginalLayout;
        this.modelLayout = modelLayout;
        this.meteringModeLayout = meteringModeLayout;
        this.sceneCaptureTypeLayout = sceneCaptureTypeLayout;
        this.yResolutionLayout = yResolutionLayout;
        this.xResolutionLayout = xResolutionLayout;
        this.ycbcrPositioningLayout = ycbcrPositioningLayout;
        this.exposureTimeLayout = exposureTimeLayout;
        this.sceneTypeLayout = sceneTypeLayout;
        this.sensingMethodLayout = sensingMethodLayout;
        this.whiteBalanceLayout = whiteBalanceLayout;
        this.softwareLayout = softwareLayout;
        this.sensitivityTypeLayout = sensitivityTypeLayout;
        this.contrastLayout = contrastLayout;
        this.saturationLayout = saturationLayout;
        this.sharpnessLayout = sharpnessLayout;
        this.gainControlLayout = gainControlLayout;
        this.exposureModeLayout = exposureModeLayout;
        this.exposureTimeRawLayout = exposureTimeRawLayout;
        this.imageWidth = imageWidth;
        this.iso = iso;
        this.lastModifiedDate = lastModifiedDate;
        this.lensMaker = lensMaker;
        this.lensModel = lensModel;
        this.meteringModeDropdown = meteringModeDropdown;
        this.originalDate = originalDate;
        this.originalDateCardView = originalDateCardView;
        this.print = print;
        this.printData = printData;
        this.printImage = printImage;
        this.progressBar = progressBar;
        this.removeExif = removeExif;
        this.removeExifImage = removeExifImage;
        this.resolutionUnitDropdown = resolutionUnitDropdown;
        this.saturationDropdown = saturationDropdown;
        this.sceneCaptureTypeDropdown = sceneCaptureTypeDropdown;
        this.sceneType = sceneType;
        this.scrollview = scrollview;
        this.sensingModeDropdown = sensingModeDropdown;
        this.sensitivityDropdown = sensitivityDropdown;
        this.sharpnessDropdown = sharpnessDropdown;
        this.shutterSpeed = shutterSpeed;
        this.software = software;
        this.whiteBalanceDropdown = whiteBalanceDropdown;
        this.xResolution = xResolution;
        this.xlsx = xlsx;
        this.xlsxImage = xlsxImage;
        this.yCbCrPositioningDropdown = yCbCrPositioningDropdown;
        this.yResolution = yResolution;
    }

    /**
     * Returns rootLayout, the view a host sets as its content or attaches to a parent.
     */
    @Override
    public View getRoot() { return rootLayout; }
}
