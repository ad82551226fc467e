/*
 * Shows one image's preview and its Exif tags as an editable form, and lets the user save edited
 * tags into a timestamped copy, share the image with a text summary, or export the details as a
 * PDF. onCreate resolves every view up front, then either loads the image named by the "uri"
 * intent extra or goes through the storage-permission flow. Preview decoding for HEIF and JP2
 * names and the tag-reading task run on a single-thread executor, and work is posted back to the
 * main thread through mainHandler. The public fields are the state that the callback classes, each
 * built with this activity and most with a numeric code, read and write. Static helpers convert
 * GPS degrees to and from degree-minute-second text and decimals to rational strings.
 */
package henry.exif.viewer.editor.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.HandlerCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.exifinterface.media.ExifInterface;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.gemalto.jp2.JP2Decoder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.itextpdf.text.pdf.draw.VerticalPositionMark;

import henry.exif.viewer.editor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.binding.FormBinding;
import app.exif.callbacks.ActionClickListener;
import app.exif.callbacks.BitmapLoadRunnable;
import app.exif.callbacks.ClearFieldClickListener;
import app.exif.callbacks.DateSetListener;
import app.exif.callbacks.DetailRows;
import app.exif.callbacks.DetailsText;
import app.exif.callbacks.EditWatcher;
import app.exif.callbacks.ExifReadRunnable;
import app.exif.callbacks.ExportClickListener;
import app.exif.callbacks.FolderPickClickListener;
import app.exif.callbacks.GlideImageListener;
import app.exif.callbacks.ImageTaskRunnable;
import app.exif.callbacks.TagEditorActionListener;
import app.exif.callbacks.TagItemClickListener;
import app.exif.callbacks.UriResultCallback;
import app.files.DismissListener;
import app.storage.picker.FieldViews;
import app.storage.picker.PermissionDialogs;
import picker.ShareClickListener;
import app.storage.picker.StoragePicker;
import app.support.MultiActionHandler;

import ads.AdManager;
import ads.AdMenuVisibilityListener;

import options.MapConfig;

import util.Strings;

import helpers.Utils;

import util.AppHelper;

/**
 * Most fields are public because the callback classes built with this activity read and write them
 * directly. The view fields are null until onCreate has run bindViews, and the image fields stay
 * null when the activity starts without a "uri" extra.
 */
public class ImageDetailsActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from the looked-up views. bindViews and requestStoragePermission read
     * views through it, so neither may run before that assignment.
     */
    public FormBinding binding;
    /**
     * Built from imageUri with DocumentFile.fromSingleUri. Share and save both check that it is
     * non-null and exists before touching the image, and its reported name and MIME type choose
     * the preview decoder and whether saving is allowed.
     */
    public DocumentFile imageFile;
    /**
     * Read from the "uri" extra of the launching intent. createPdf, the share intent and the save
     * copy all open the image through this URI, and onSaveInstanceState writes its text out.
     */
    public Uri imageUri;
    /**
     * Plain text fields, filled from binding in bindViews. buildDetailsText and createPdf read
     * their current text, so what the user typed, not the tag value first loaded, is what gets
     * shared or exported.
     */
    public EditText fileNameInput, fileSizeInput, apertureInput, brightnessInput, cameraMakerInput, cameraModelInput, copyrightInput, exposureBiasInput, focalLengthInput, artistInput, imageFormatInput, imageHeightInput, imageWidthInput, lastModifiedInput, lensMakerInput, isoInput, lensModelInput;
    public EditText yResolutionInput, xResolutionInput, shutterSpeedInput, softwareInput, sceneTypeInput;
    public EditText exposureTimeInput;
    /**
     * Dropdown fields, also assigned in bindViews. For most of them buildDetailsText drops the
     * line when the text equals R.string.unknown, so that string acts as the marker for a tag
     * without a value.
     */
    public AutoCompleteTextView colorSpaceInput, orientationInput, flashInput, contrastInput, saturationInput, sharpnessInput, gainControlInput, resolutionUnitInput, meteringModeInput, ycbcrInput, exposureProgramInput, sensingModeInput, sceneCaptureTypeInput, exifVersionInput, sensitivityInput, exposureModeInput, whiteBalanceInput;
    /**
     * The rows of the form, one FieldViews per tag field. The save path casts each element back to
     * FieldViews.
     */
    public ArrayList<FieldViews> detailEntries;
    /**
     * Dates and GPS values are TextViews rather than EditTexts, changed through pickers instead of
     * typing. pathTextView is replaced each time a folder dialog opens, so it points at the path
     * label of the latest save or export dialog.
     */
    public TextView originalDateInput, digitizedDateInput, pathTextView, longitudeInput, latitudeInput;
    public FloatingActionButton addImageButton;
    public double pickedLatitude;
    /**
     * Replaced by a new builder on each buildDetailsText call; only the resulting detailsText is
     * read elsewhere in this class.
     */
    public StringBuilder detailsBuilder;
    /**
     * Holds the last summary from buildDetailsText. Both readers in this class build it
     * immediately before use, so it reflects the form at that moment.
     */
    public String detailsText;
    /**
     * Made visible in onCreate and again when the tag read is queued; loadImagePreview hides it
     * when reading the tags fails.
     */
    public ProgressBar progressBar;
    /**
     * Receives the preview; Glide loads into it directly for formats other than HEIF and JP2.
     * onCreate sizes it as a square before any image is loaded.
     */
    public ImageView previewImage;
    /**
     * Hidden while the tags are read, so the half-filled form is not shown behind the progress
     * bar.
     */
    public ScrollView scrollView;
    public String mapFieldTag;
    public AlertDialog folderDialog;
    public DetailRows detailRows;
    /**
     * The four clickable cards come from the *_card_view IDs, not the *_card ones, and onCreate
     * gives each its own ActionClickListener code.
     */
    public MaterialCardView latitudeCard;
    public MaterialCardView longitudeCard;
    public MaterialCardView digitizedDateCard;
    public MaterialCardView originalDateCard;

    /**
     * hasTextChanges and imageChanged decide, on the last pass of the save loop, whether the
     * folder dialog opens or a no-change toast appears; that loop only ever sets hasTextChanges to
     * true. loadFailed is set when the tags cannot be read.
     */
    public boolean hasTextChanges = false, imageChanged = false, loadFailed = false;
    /**
     * Created at the end of loadImagePreview, so it stays null when the activity starts without a
     * URI; every lifecycle method below checks it for null for that reason.
     */
    public AdManager adController;


    /**
     * Activity-result launchers must be registered before the activity reaches STARTED, so they
     * are created in field initializers. Codes 1 to 3 tell the shared UriResultCallback which
     * picker answered: 1 the save folder (the save dialog's browse launches saveFolderPicker), 2
     * the export folder (the export dialog's browse launches exportFolderPicker) and 3 the map
     * location (the GPS cards launch locationPicker).
     */
    public final ActivityResultLauncher<Intent> saveFolderPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
        new UriResultCallback(this, 1)
    );


    public final ActivityResultLauncher<Intent> locationPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
        new UriResultCallback(this, 3)
    );

    public final ActivityResultLauncher<Intent> exportFolderPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
        new UriResultCallback(this, 2)
    );

    /**
     * Tree URI strings reloaded from preferences each time the save or export dialog opens. A null
     * value means none was stored, and the dialog then shows the select-folder prompt.
     */
    public String pickedSaveFolderPath,pickedExportFolderPath;

    //picker
    public StoragePicker addImagePicker;
    /**
     * Single-thread, so submitted tasks run one after another in submit order: a HEIF or JP2
     * preview decode submitted by loadImagePreview finishes before the tag-reading task submitted
     * right after it starts.
     */
    public ExecutorService executor;
    /**
     * Runnables posted here run on the main thread. It is created async, so its messages are not
     * held back by the view system's synchronization barriers.
     */
    public Handler mainHandler;

    /**
     * Export and action cards, sized in onCreate from the screen width; the sizes are set on their
     * existing LayoutParams before the first layout pass.
     */
    public MaterialCardView csvCard;
    public MaterialCardView xlsxCard;
    public MaterialCardView printCard;
    public MaterialCardView removeExifCard;
    /**
     * Icons inside the cards, sized and given their drawables in onCreate.
     */
    public ImageView csvImage, xlsxImage;

    public ImageView printImage, exifRenewedImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run before anything else touches the window, the content view or the action bar.
        super.onCreate(savedInstanceState);

        // Window features can only be requested before content is set, so this comes before
        // setContentView further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-screen mode hides the status bar while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The form holds many text fields; this keeps the soft keyboard hidden when the activity
        // first appears, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent so the root can be handed to setContentView later; nothing is
        // shown until every required child has been found.
        View inflatedView = layoutInflater.inflate(R.layout.activity_image_details, null, false);

        // id always holds the ID being looked up, so when a lookup fails the exception after the
        // block can name that exact ID.
        int id = R.id.ad_layout;
        // Labelled block: any null lookup breaks out to the throw after it, while a full pass
        // creates the binding, sets everything up and returns before reaching the throw. Every
        // lookup below follows this same pattern.
        missingId:
        {
            // findChildViewById searches the inflated tree and gives null when the ID is not in
            // this layout.
            LinearLayout adLayout = ViewBindings.findChildViewById(inflatedView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.ad_space;
            LinearLayout adSpace = ViewBindings.findChildViewById(inflatedView, id);
            if (adSpace == null) {
                break missingId;
            }

            id = R.id.add_image;
            FloatingActionButton addImage = ViewBindings.findChildViewById(inflatedView, id);
            if (addImage == null) {
                break missingId;
            }

            id = R.id.aperture;
            EditText aperture = ViewBindings.findChildViewById(inflatedView, id);
            if (aperture == null) {
                break missingId;
            }

            id = R.id.aperture_card;
            MaterialCardView apertureCard = ViewBindings.findChildViewById(inflatedView, id);
            if (apertureCard == null) {
                break missingId;
            }

            id = R.id.aperture_contraint;
            ConstraintLayout apertureConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (apertureConstraint == null) {
                break missingId;
            }

            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(inflatedView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.brightness;
            EditText brightness = ViewBindings.findChildViewById(inflatedView, id);
            if (brightness == null) {
                break missingId;
            }

            id = R.id.brightness_card;
            MaterialCardView brightnessCard = ViewBindings.findChildViewById(inflatedView, id);
            if (brightnessCard == null) {
                break missingId;
            }

            id = R.id.brightness_contraint;
            ConstraintLayout brightnessConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (brightnessConstraint == null) {
                break missingId;
            }

            id = R.id.camera_maker;
            EditText cameraMaker = ViewBindings.findChildViewById(inflatedView, id);
            if (cameraMaker == null) {
                break missingId;
            }

            id = R.id.camera_maker_card;
            MaterialCardView cameraMakerCard = ViewBindings.findChildViewById(inflatedView, id);
            if (cameraMakerCard == null) {
                break missingId;
            }

            id = R.id.camera_maker_contraint;
            ConstraintLayout cameraMakerConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (cameraMakerConstraint == null) {
                break missingId;
            }

            id = R.id.camera_model;
            EditText cameraModel = ViewBindings.findChildViewById(inflatedView, id);
            if (cameraModel == null) {
                break missingId;
            }

            id = R.id.camera_model_card;
            MaterialCardView cameraModelCard = ViewBindings.findChildViewById(inflatedView, id);
            if (cameraModelCard == null) {
                break missingId;
            }

            id = R.id.camera_model_contraint;
            ConstraintLayout cameraModelConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (cameraModelConstraint == null) {
                break missingId;
            }

            id = R.id.clear_all;
            FloatingActionButton clearAllButton = ViewBindings.findChildViewById(inflatedView, id);
            if (clearAllButton == null) {
                break missingId;
            }

            id = R.id.color_space;
            EditText colorSpace = ViewBindings.findChildViewById(inflatedView, id);
            if (colorSpace == null) {
                break missingId;
            }

            id = R.id.color_space_card;
            MaterialCardView colorSpaceCard = ViewBindings.findChildViewById(inflatedView, id);
            if (colorSpaceCard == null) {
                break missingId;
            }

            id = R.id.color_space_contraint;
            ConstraintLayout colorSpaceConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (colorSpaceConstraint == null) {
                break missingId;
            }

            id = R.id.color_space_dropdown;
            AutoCompleteTextView colorSpaceDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (colorSpaceDropdown == null) {
                break missingId;
            }

            id = R.id.contrast;
            EditText contrast = ViewBindings.findChildViewById(inflatedView, id);
            if (contrast == null) {
                break missingId;
            }

            id = R.id.contrast_card;
            MaterialCardView contrastCard = ViewBindings.findChildViewById(inflatedView, id);
            if (contrastCard == null) {
                break missingId;
            }

            id = R.id.contrast_contraint;
            ConstraintLayout contrastConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (contrastConstraint == null) {
                break missingId;
            }

            id = R.id.contrast_dropdown;
            AutoCompleteTextView contrastDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (contrastDropdown == null) {
                break missingId;
            }

            id = R.id.copyright;
            EditText copyright = ViewBindings.findChildViewById(inflatedView, id);
            if (copyright == null) {
                break missingId;
            }

            id = R.id.copyright_card;
            MaterialCardView copyrightCard = ViewBindings.findChildViewById(inflatedView, id);
            if (copyrightCard == null) {
                break missingId;
            }

            id = R.id.copyright_contraint;
            ConstraintLayout copyrightConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (copyrightConstraint == null) {
                break missingId;
            }

            id = R.id.csv;
            MaterialCardView csv = ViewBindings.findChildViewById(inflatedView, id);
            if (csv == null) {
                break missingId;
            }

            id = R.id.csv_image;
            ImageView csvImageView = ViewBindings.findChildViewById(inflatedView, id);
            if (csvImageView == null) {
                break missingId;
            }

            id = R.id.digitized_date;
            TextView digitizedDate = ViewBindings.findChildViewById(inflatedView, id);
            if (digitizedDate == null) {
                break missingId;
            }

            id = R.id.digitized_date_card;
            MaterialCardView digitizedDateCardLayout = ViewBindings.findChildViewById(inflatedView, id);
            if (digitizedDateCardLayout == null) {
                break missingId;
            }

            id = R.id.digitized_date_card_view;
            MaterialCardView digitizedDateCardView = ViewBindings.findChildViewById(inflatedView, id);
            if (digitizedDateCardView == null) {
                break missingId;
            }

            id = R.id.digitized_date_contraint;
            ConstraintLayout digitizedDateConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (digitizedDateConstraint == null) {
                break missingId;
            }

            id = R.id.exif_version_card;
            MaterialCardView exifVersionCard = ViewBindings.findChildViewById(inflatedView, id);
            if (exifVersionCard == null) {
                break missingId;
            }

            id = R.id.exif_version_contraint;
            ConstraintLayout exifVersionConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (exifVersionConstraint == null) {
                break missingId;
            }

            id = R.id.exif_version_dropdown;
            AutoCompleteTextView exifVersionDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (exifVersionDropdown == null) {
                break missingId;
            }

            id = R.id.export;

            Button exportButton = ViewBindings.findChildViewById(inflatedView, id);
            if (exportButton == null) {
                break missingId;
            }

            id = R.id.export_to_excel;
            Button exportToExcelButton = ViewBindings.findChildViewById(inflatedView, id);
            if (exportToExcelButton == null) {
                break missingId;
            }

            id = R.id.exposure_bias;
            EditText exposureBias = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureBias == null) {
                break missingId;
            }

            id = R.id.exposure_bias_card;
            MaterialCardView exposureBiasCard = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureBiasCard == null) {
                break missingId;
            }

            id = R.id.exposure_bias_contraint;
            ConstraintLayout exposureBiasConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureBiasConstraint == null) {
                break missingId;
            }

            id = R.id.exposure_mode_card;
            MaterialCardView exposureModeCard = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureModeCard == null) {
                break missingId;
            }

            id = R.id.exposure_mode_contraint;
            ConstraintLayout exposureModeConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureModeConstraint == null) {
                break missingId;
            }

            id = R.id.exposure_mode_dropdown;
            AutoCompleteTextView exposureModeDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureModeDropdown == null) {
                break missingId;
            }

            id = R.id.exposure_program;
            EditText exposureProgram = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureProgram == null) {
                break missingId;
            }

            id = R.id.exposure_program_card;
            MaterialCardView exposureProgramCard = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureProgramCard == null) {
                break missingId;
            }

            id = R.id.exposure_program_contraint;
            ConstraintLayout exposureProgramConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureProgramConstraint == null) {
                break missingId;
            }

            id = R.id.exposure_program_dropdown;
            AutoCompleteTextView exposureProgramDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureProgramDropdown == null) {
                break missingId;
            }

            id = R.id.exposure_time;
            EditText exposureTime = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureTime == null) {
                break missingId;
            }

            id = R.id.exposure_time_card;
            MaterialCardView exposureTimeCard = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureTimeCard == null) {
                break missingId;
            }

            id = R.id.exposure_time_contraint;
            ConstraintLayout exposureTimeConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (exposureTimeConstraint == null) {
                break missingId;
            }

            id = R.id.file_name;
            EditText fileName = ViewBindings.findChildViewById(inflatedView, id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.file_name_card;
            MaterialCardView fileNameCard = ViewBindings.findChildViewById(inflatedView, id);
            if (fileNameCard == null) {
                break missingId;
            }

            id = R.id.flash;
            EditText flash = ViewBindings.findChildViewById(inflatedView, id);
            if (flash == null) {
                break missingId;
            }

            id = R.id.flash_card;
            MaterialCardView flashCard = ViewBindings.findChildViewById(inflatedView, id);
            if (flashCard == null) {
                break missingId;
            }

            id = R.id.flash_contraint;
            ConstraintLayout flashConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (flashConstraint == null) {
                break missingId;
            }

            id = R.id.flash_dropdown;
            AutoCompleteTextView flashDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (flashDropdown == null) {
                break missingId;
            }

            id = R.id.focal_length;
            EditText focalLength = ViewBindings.findChildViewById(inflatedView, id);
            if (focalLength == null) {
                break missingId;
            }

            id = R.id.focal_length_card;
            MaterialCardView focalLengthCard = ViewBindings.findChildViewById(inflatedView, id);
            if (focalLengthCard == null) {
                break missingId;
            }

            id = R.id.focal_length_contraint;
            ConstraintLayout focalLengthConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (focalLengthConstraint == null) {
                break missingId;
            }

            id = R.id.gain_control;
            EditText gainControl = ViewBindings.findChildViewById(inflatedView, id);
            if (gainControl == null) {
                break missingId;
            }

            id = R.id.gain_control_card;
            MaterialCardView gainControlCard = ViewBindings.findChildViewById(inflatedView, id);
            if (gainControlCard == null) {
                break missingId;
            }

            id = R.id.gain_control_contraint;
            ConstraintLayout gainControlConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (gainControlConstraint == null) {
                break missingId;
            }

            id = R.id.gain_control_dropdown;
            AutoCompleteTextView gainControlDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (gainControlDropdown == null) {
                break missingId;
            }

            id = R.id.gps_latitude;
            TextView gpsLatitude = ViewBindings.findChildViewById(inflatedView, id);
            if (gpsLatitude == null) {
                break missingId;
            }

            id = R.id.gps_latitude_card;
            MaterialCardView gpsLatitudeCard = ViewBindings.findChildViewById(inflatedView, id);
            if (gpsLatitudeCard == null) {
                break missingId;
            }

            id = R.id.gps_latitude_card_view;
            MaterialCardView gpsLatitudeCardView = ViewBindings.findChildViewById(inflatedView, id);
            if (gpsLatitudeCardView == null) {
                break missingId;
            }

            id = R.id.gps_latitude_contraint;
            ConstraintLayout gpsLatitudeConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (gpsLatitudeConstraint == null) {
                break missingId;
            }

            id = R.id.gps_longitude;
            TextView gpsLongitude = ViewBindings.findChildViewById(inflatedView, id);
            if (gpsLongitude == null) {
                break missingId;
            }

            id = R.id.gps_longitude_card;
            MaterialCardView gpsLongitudeCard = ViewBindings.findChildViewById(inflatedView, id);
            if (gpsLongitudeCard == null) {
                break missingId;
            }

            id = R.id.gps_longitude_card_view;
            MaterialCardView gpsLongitudeCardView = ViewBindings.findChildViewById(inflatedView, id);
            if (gpsLongitudeCardView == null) {
                break missingId;
            }

            id = R.id.gps_longitude_contraint;
            ConstraintLayout gpsLongitudeConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (gpsLongitudeConstraint == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(inflatedView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_artist;
            EditText imageArtist = ViewBindings.findChildViewById(inflatedView, id);
            if (imageArtist == null) {
                break missingId;
            }

            id = R.id.image_artist_card;
            MaterialCardView imageArtistCard = ViewBindings.findChildViewById(inflatedView, id);
            if (imageArtistCard == null) {
                break missingId;
            }

            id = R.id.image_artist_contraint;
            ConstraintLayout imageArtistConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (imageArtistConstraint == null) {
                break missingId;
            }

            id = R.id.image_file_size;
            EditText imageFileSize = ViewBindings.findChildViewById(inflatedView, id);
            if (imageFileSize == null) {
                break missingId;
            }

            id = R.id.image_file_size_card;
            MaterialCardView imageFileSizeCard = ViewBindings.findChildViewById(inflatedView, id);
            if (imageFileSizeCard == null) {
                break missingId;
            }

            id = R.id.image_format;
            EditText imageFormat = ViewBindings.findChildViewById(inflatedView, id);
            if (imageFormat == null) {
                break missingId;
            }

            id = R.id.image_format_card;
            MaterialCardView imageFormatCard = ViewBindings.findChildViewById(inflatedView, id);
            if (imageFormatCard == null) {
                break missingId;
            }

            id = R.id.image_height;
            EditText imageHeight = ViewBindings.findChildViewById(inflatedView, id);
            if (imageHeight == null) {
                break missingId;
            }

            id = R.id.image_height_card;
            MaterialCardView imageHeightCard = ViewBindings.findChildViewById(inflatedView, id);
            if (imageHeightCard == null) {
                break missingId;
            }

            id = R.id.image_orientation;
            EditText imageOrientation = ViewBindings.findChildViewById(inflatedView, id);
            if (imageOrientation == null) {
                break missingId;
            }

            id = R.id.image_orientation_card;
            MaterialCardView imageOrientationCard = ViewBindings.findChildViewById(inflatedView, id);
            if (imageOrientationCard == null) {
                break missingId;
            }

            id = R.id.image_orientation_contraint;
            ConstraintLayout imageOrientationConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (imageOrientationConstraint == null) {
                break missingId;
            }

            id = R.id.image_orientation_dropdown;
            AutoCompleteTextView imageOrientationDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (imageOrientationDropdown == null) {
                break missingId;
            }

            id = R.id.image_prog;
            ProgressBar imageProg = ViewBindings.findChildViewById(inflatedView, id);
            if (imageProg == null) {
                break missingId;
            }

            id = R.id.image_text;
            TextView imageText = ViewBindings.findChildViewById(inflatedView, id);
            if (imageText == null) {
                break missingId;
            }

            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.imageView12;
            ImageView imageView12 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.imageView14;
            ImageView imageView14 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView14 == null) {
                break missingId;
            }

            id = R.id.imageView15;
            ImageView imageView15 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView15 == null) {
                break missingId;
            }

            id = R.id.imageView16;
            ImageView imageView16 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView16 == null) {
                break missingId;
            }

            id = R.id.imageView17;
            ImageView imageView17 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView17 == null) {
                break missingId;
            }

            id = R.id.imageView18;
            ImageView imageView18 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView18 == null) {
                break missingId;
            }

            id = R.id.imageView19;
            ImageView imageView19 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView19 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView20;
            ImageView imageView20 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView20 == null) {
                break missingId;
            }

            id = R.id.imageView21;
            ImageView imageView21 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView21 == null) {
                break missingId;
            }

            id = R.id.imageView22;
            ImageView imageView22 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView22 == null) {
                break missingId;
            }

            id = R.id.imageView23;
            ImageView imageView23 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView23 == null) {
                break missingId;
            }

            id = R.id.imageView24;
            ImageView imageView24 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView24 == null) {
                break missingId;
            }

            id = R.id.imageView25;
            ImageView imageView25 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView25 == null) {
                break missingId;
            }

            id = R.id.imageView26;
            ImageView imageView26 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView26 == null) {
                break missingId;
            }

            id = R.id.imageView27;
            ImageView imageView27 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView27 == null) {
                break missingId;
            }

            id = R.id.imageView28;
            ImageView imageView28 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView28 == null) {
                break missingId;
            }

            id = R.id.imageView29;
            ImageView imageView29 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView29 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView30;
            ImageView imageView30 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView30 == null) {
                break missingId;
            }

            id = R.id.imageView31;
            ImageView imageView31 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView31 == null) {
                break missingId;
            }

            id = R.id.imageView32;
            ImageView imageView32 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView32 == null) {
                break missingId;
            }

            id = R.id.imageView33;
            ImageView imageView33 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView33 == null) {
                break missingId;
            }

            id = R.id.imageView34;
            ImageView imageView34 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView34 == null) {
                break missingId;
            }

            id = R.id.imageView35;
            ImageView imageView35 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView35 == null) {
                break missingId;
            }

            id = R.id.imageView36;
            ImageView imageView36 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView36 == null) {
                break missingId;
            }

            id = R.id.imageView37;
            ImageView imageView37 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView37 == null) {
                break missingId;
            }

            id = R.id.imageView38;
            ImageView imageView38 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView38 == null) {
                break missingId;
            }

            id = R.id.imageView39;
            ImageView imageView39 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView39 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView40;
            ImageView imageView40 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView40 == null) {
                break missingId;
            }

            id = R.id.imageView41;
            ImageView imageView41 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView41 == null) {
                break missingId;
            }

            id = R.id.imageView42;
            ImageView imageView42 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView42 == null) {
                break missingId;
            }

            id = R.id.imageView43;
            ImageView imageView43 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView43 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView9 = ViewBindings.findChildViewById(inflatedView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.image_width;
            EditText imageWidth = ViewBindings.findChildViewById(inflatedView, id);
            if (imageWidth == null) {
                break missingId;
            }

            id = R.id.image_width_card;
            MaterialCardView imageWidthCard = ViewBindings.findChildViewById(inflatedView, id);
            if (imageWidthCard == null) {
                break missingId;
            }

            id = R.id.iso;
            EditText iso = ViewBindings.findChildViewById(inflatedView, id);
            if (iso == null) {
                break missingId;
            }

            id = R.id.iso_card;
            MaterialCardView isoCard = ViewBindings.findChildViewById(inflatedView, id);
            if (isoCard == null) {
                break missingId;
            }

            id = R.id.iso_contraint;
            ConstraintLayout isoConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (isoConstraint == null) {
                break missingId;
            }

            id = R.id.last_modified_date;
            EditText lastModifiedDate = ViewBindings.findChildViewById(inflatedView, id);
            if (lastModifiedDate == null) {
                break missingId;
            }

            id = R.id.last_modified_date_card;
            MaterialCardView lastModifiedDateCard = ViewBindings.findChildViewById(inflatedView, id);
            if (lastModifiedDateCard == null) {
                break missingId;
            }

            id = R.id.lens_maker;
            EditText lensMaker = ViewBindings.findChildViewById(inflatedView, id);
            if (lensMaker == null) {
                break missingId;
            }

            id = R.id.lens_maker_card;
            MaterialCardView lensMakerCard = ViewBindings.findChildViewById(inflatedView, id);
            if (lensMakerCard == null) {
                break missingId;
            }

            id = R.id.lens_maker_contraint;
            ConstraintLayout lensMakerConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (lensMakerConstraint == null) {
                break missingId;
            }

            id = R.id.lens_model;
            EditText lensModel = ViewBindings.findChildViewById(inflatedView, id);
            if (lensModel == null) {
                break missingId;
            }

            id = R.id.lens_model_card;
            MaterialCardView lensModelCard = ViewBindings.findChildViewById(inflatedView, id);
            if (lensModelCard == null) {
                break missingId;
            }

            id = R.id.lens_model_contraint;
            ConstraintLayout lensModelConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (lensModelConstraint == null) {
                break missingId;
            }

            id = R.id.metering_mode;
            EditText meteringMode = ViewBindings.findChildViewById(inflatedView, id);
            if (meteringMode == null) {
                break missingId;
            }

            id = R.id.metering_mode_card;
            MaterialCardView meteringModeCard = ViewBindings.findChildViewById(inflatedView, id);
            if (meteringModeCard == null) {
                break missingId;
            }

            id = R.id.metering_mode_contraint;
            ConstraintLayout meteringModeConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (meteringModeConstraint == null) {
                break missingId;
            }

            id = R.id.metering_mode_dropdown;
            AutoCompleteTextView meteringModeDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (meteringModeDropdown == null) {
                break missingId;
            }

            id = R.id.original_date;
            TextView originalDate = ViewBindings.findChildViewById(inflatedView, id);
            if (originalDate == null) {
                break missingId;
            }

            id = R.id.original_date_card;
            MaterialCardView originalDateCardLayout = ViewBindings.findChildViewById(inflatedView, id);
            if (originalDateCardLayout == null) {
                break missingId;
            }

            id = R.id.original_date_card_view;
            MaterialCardView originalDateCardView = ViewBindings.findChildViewById(inflatedView, id);
            if (originalDateCardView == null) {
                break missingId;
            }

            id = R.id.original_date_contraint;
            ConstraintLayout originalDateConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (originalDateConstraint == null) {
                break missingId;
            }

            id = R.id.print;
            Button printButton = ViewBindings.findChildViewById(inflatedView, id);
            if (printButton == null) {
                break missingId;
            }

            id = R.id.print_data;
            MaterialCardView printData = ViewBindings.findChildViewById(inflatedView, id);
            if (printData == null) {
                break missingId;
            }

            id = R.id.print_image;
            ImageView printImageView = ViewBindings.findChildViewById(inflatedView, id);
            if (printImageView == null) {
                break missingId;
            }

            // The progress bar is required like every other view, and becomes the progressBar
            // field through binding further down.
            id = R.id.progressBar;
            ProgressBar progressBarView = ViewBindings.findChildViewById(inflatedView, id);
            if (progressBarView == null) {
                break missingId;
            }

            id = R.id.remove_exif;
            MaterialCardView removeExif = ViewBindings.findChildViewById(inflatedView, id);
            if (removeExif == null) {
                break missingId;
            }

            id = R.id.remove_exif_image;
            ImageView removeExifImage = ViewBindings.findChildViewById(inflatedView, id);
            if (removeExifImage == null) {
                break missingId;
            }

            id = R.id.resolution_unit;
            EditText resolutionUnit = ViewBindings.findChildViewById(inflatedView, id);
            if (resolutionUnit == null) {
                break missingId;
            }

            id = R.id.resolution_unit_card;
            MaterialCardView resolutionUnitCard = ViewBindings.findChildViewById(inflatedView, id);
            if (resolutionUnitCard == null) {
                break missingId;
            }

            id = R.id.resolution_unit_contraint;
            ConstraintLayout resolutionUnitConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (resolutionUnitConstraint == null) {
                break missingId;
            }

            id = R.id.resolution_unit_dropdown;
            AutoCompleteTextView resolutionUnitDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (resolutionUnitDropdown == null) {
                break missingId;
            }

            id = R.id.saturation;
            EditText saturation = ViewBindings.findChildViewById(inflatedView, id);
            if (saturation == null) {
                break missingId;
            }

            id = R.id.saturation_card;
            MaterialCardView saturationCard = ViewBindings.findChildViewById(inflatedView, id);
            if (saturationCard == null) {
                break missingId;
            }

            id = R.id.saturation_contraint;
            ConstraintLayout saturationConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (saturationConstraint == null) {
                break missingId;
            }

            id = R.id.saturation_dropdown;
            AutoCompleteTextView saturationDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (saturationDropdown == null) {
                break missingId;
            }

            id = R.id.scene_capture_type;
            EditText sceneCaptureType = ViewBindings.findChildViewById(inflatedView, id);
            if (sceneCaptureType == null) {
                break missingId;
            }

            id = R.id.scene_capture_type_card;
            MaterialCardView sceneCaptureTypeCard = ViewBindings.findChildViewById(inflatedView, id);
            if (sceneCaptureTypeCard == null) {
                break missingId;
            }

            id = R.id.scene_capture_type_contraint;
            ConstraintLayout sceneCaptureTypeConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (sceneCaptureTypeConstraint == null) {
                break missingId;
            }

            id = R.id.scene_capture_type_dropdown;
            AutoCompleteTextView sceneCaptureTypeDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (sceneCaptureTypeDropdown == null) {
                break missingId;
            }

            id = R.id.scene_type;
            EditText sceneType = ViewBindings.findChildViewById(inflatedView, id);
            if (sceneType == null) {
                break missingId;
            }

            id = R.id.scene_type_card;
            MaterialCardView sceneTypeCard = ViewBindings.findChildViewById(inflatedView, id);
            if (sceneTypeCard == null) {
                break missingId;
            }

            id = R.id.scene_type_contraint;
            ConstraintLayout sceneTypeConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (sceneTypeConstraint == null) {
                break missingId;
            }

            // The scroll view is later toggled by loadImagePreview to hide the form while tags are
            // read.
            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(inflatedView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.sensing_mode;
            EditText sensingMode = ViewBindings.findChildViewById(inflatedView, id);
            if (sensingMode == null) {
                break missingId;
            }

            id = R.id.sensing_mode_card;
            MaterialCardView sensingModeCard = ViewBindings.findChildViewById(inflatedView, id);
            if (sensingModeCard == null) {
                break missingId;
            }

            id = R.id.sensing_mode_contraint;
            ConstraintLayout sensingModeConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (sensingModeConstraint == null) {
                break missingId;
            }

            id = R.id.sensing_mode_dropdown;
            AutoCompleteTextView sensingModeDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (sensingModeDropdown == null) {
                break missingId;
            }

            id = R.id.sensitivity_dropdown;
            AutoCompleteTextView sensitivityDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (sensitivityDropdown == null) {
                break missingId;
            }

            id = R.id.sensitivity_type;
            EditText sensitivityType = ViewBindings.findChildViewById(inflatedView, id);
            if (sensitivityType == null) {
                break missingId;
            }

            id = R.id.sensitivity_type_card;
            MaterialCardView sensitivityTypeCard = ViewBindings.findChildViewById(inflatedView, id);
            if (sensitivityTypeCard == null) {
                break missingId;
            }

            id = R.id.sensitivity_type_contraint;
            ConstraintLayout sensitivityTypeConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (sensitivityTypeConstraint == null) {
                break missingId;
            }

            id = R.id.sharpness;
            EditText sharpness = ViewBindings.findChildViewById(inflatedView, id);
            if (sharpness == null) {
                break missingId;
            }

            id = R.id.sharpness_card;
            MaterialCardView sharpnessCard = ViewBindings.findChildViewById(inflatedView, id);
            if (sharpnessCard == null) {
                break missingId;
            }

            id = R.id.sharpness_contraint;
            ConstraintLayout sharpnessConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (sharpnessConstraint == null) {
                break missingId;
            }

            id = R.id.sharpness_dropdown;
            AutoCompleteTextView sharpnessDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (sharpnessDropdown == null) {
                break missingId;
            }

            id = R.id.shutter_speed;
            EditText shutterSpeed = ViewBindings.findChildViewById(inflatedView, id);
            if (shutterSpeed == null) {
                break missingId;
            }

            id = R.id.shutter_speed_card;
            MaterialCardView shutterSpeedCard = ViewBindings.findChildViewById(inflatedView, id);
            if (shutterSpeedCard == null) {
                break missingId;
            }

            id = R.id.shutter_speed_contraint;
            ConstraintLayout shutterSpeedConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (shutterSpeedConstraint == null) {
                break missingId;
            }

            id = R.id.software;
            EditText software = ViewBindings.findChildViewById(inflatedView, id);
            if (software == null) {
                break missingId;
            }

            id = R.id.software_card;
            MaterialCardView softwareCard = ViewBindings.findChildViewById(inflatedView, id);
            if (softwareCard == null) {
                break missingId;
            }

            id = R.id.software_contraint;
            ConstraintLayout softwareConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (softwareConstraint == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView20 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.textView23;
            TextView textView23 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView23 == null) {
                break missingId;
            }

            id = R.id.textView24;
            TextView textView24 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView24 == null) {
                break missingId;
            }

            id = R.id.textView25;
            TextView textView25 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView25 == null) {
                break missingId;
            }

            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView26 == null) {
                break missingId;
            }

            id = R.id.textView27;
            TextView textView27 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView27 == null) {
                break missingId;
            }

            id = R.id.textView28;
            TextView textView28 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView28 == null) {
                break missingId;
            }

            id = R.id.textView29;
            TextView textView29 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView29 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView30;
            TextView textView30 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.textView31;
            TextView textView31 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView31 == null) {
                break missingId;
            }

            id = R.id.textView32;
            TextView textView32 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView32 == null) {
                break missingId;
            }

            id = R.id.textView33;
            TextView textView33 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView33 == null) {
                break missingId;
            }

            id = R.id.textView34;
            TextView textView34 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView34 == null) {
                break missingId;
            }

            id = R.id.textView35;
            TextView textView35 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView35 == null) {
                break missingId;
            }

            id = R.id.textView36;
            TextView textView36 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView36 == null) {
                break missingId;
            }

            id = R.id.textView37;
            TextView textView37 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView37 == null) {
                break missingId;
            }

            id = R.id.textView38;
            TextView textView38 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView38 == null) {
                break missingId;
            }

            id = R.id.textView39;
            TextView textView39 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView39 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView40;
            TextView textView40 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView40 == null) {
                break missingId;
            }

            id = R.id.textView41;
            TextView textView41 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView41 == null) {
                break missingId;
            }

            id = R.id.textView42;
            TextView textView42 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView42 == null) {
                break missingId;
            }

            id = R.id.textView44;
            TextView textView44 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView44 == null) {
                break missingId;
            }

            id = R.id.textView45;
            TextView textView45 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView45 == null) {
                break missingId;
            }

            id = R.id.textView46;
            TextView textView46 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView46 == null) {
                break missingId;
            }

            id = R.id.textView47;
            TextView textView47 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView47 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(inflatedView, id);
            if (textView9 == null) {
                break missingId;
            }

            // The toolbar is checked here, and setSupportActionBar later finds the same view again
            // by ID on the activity.
            id = R.id.toolbar;
            Toolbar toolbarView = ViewBindings.findChildViewById(inflatedView, id);
            if (toolbarView == null) {
                break missingId;
            }

            id = R.id.white_balance;
            EditText whiteBalance = ViewBindings.findChildViewById(inflatedView, id);
            if (whiteBalance == null) {
                break missingId;
            }

            id = R.id.white_balance_card;
            MaterialCardView whiteBalanceCard = ViewBindings.findChildViewById(inflatedView, id);
            if (whiteBalanceCard == null) {
                break missingId;
            }

            id = R.id.white_balance_contraint;
            ConstraintLayout whiteBalanceConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (whiteBalanceConstraint == null) {
                break missingId;
            }

            id = R.id.white_balance_dropdown;
            AutoCompleteTextView whiteBalanceDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (whiteBalanceDropdown == null) {
                break missingId;
            }

            id = R.id.x_resolution;
            EditText xResolution = ViewBindings.findChildViewById(inflatedView, id);
            if (xResolution == null) {
                break missingId;
            }

            id = R.id.x_resolution_card;
            MaterialCardView xResolutionCard = ViewBindings.findChildViewById(inflatedView, id);
            if (xResolutionCard == null) {
                break missingId;
            }

            id = R.id.x_resolution_contraint;
            ConstraintLayout xResolutionConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (xResolutionConstraint == null) {
                break missingId;
            }

            id = R.id.xlsx;
            MaterialCardView xlsx = ViewBindings.findChildViewById(inflatedView, id);
            if (xlsx == null) {
                break missingId;
            }

            id = R.id.xlsx_image;
            ImageView xlsxImageView = ViewBindings.findChildViewById(inflatedView, id);
            if (xlsxImageView == null) {
                break missingId;
            }

            id = R.id.y_cb_cr_positioning;
            EditText yCbCrPositioning = ViewBindings.findChildViewById(inflatedView, id);
            if (yCbCrPositioning == null) {
                break missingId;
            }

            id = R.id.y_cb_cr_positioning_card;
            MaterialCardView yCbCrPositioningCard = ViewBindings.findChildViewById(inflatedView, id);
            if (yCbCrPositioningCard == null) {
                break missingId;
            }

            id = R.id.y_cb_cr_positioning_contraint;
            ConstraintLayout yCbCrPositioningConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (yCbCrPositioningConstraint == null) {
                break missingId;
            }

            id = R.id.y_cb_cr_positioning_dropdown;
            AutoCompleteTextView yCbCrPositioningDropdown = ViewBindings.findChildViewById(inflatedView, id);
            if (yCbCrPositioningDropdown == null) {
                break missingId;
            }

            id = R.id.y_resolution;
            EditText yResolution = ViewBindings.findChildViewById(inflatedView, id);
            if (yResolution == null) {
                break missingId;
            }

            id = R.id.y_resolution_card;
            MaterialCardView yResolutionCard = ViewBindings.findChildViewById(inflatedView, id);
            if (yResolutionCard == null) {
                break missingId;
            }

            id = R.id.y_resolution_contraint;
            ConstraintLayout yResolutionConstraint = ViewBindings.findChildViewById(inflatedView, id);
            if (yResolutionConstraint == null) {
                break missingId;
            }

            // Arguments are positional, so their order must match the FormBinding constructor. The
            // root cast fails with ClassCastException unless the layout's root is a
            // ConstraintLayout.
            binding = new FormBinding((ConstraintLayout) inflatedView, addImage, aperture, brightness, cameraMaker, cameraModel, clearAllButton, colorSpaceDropdown, contrastDropdown, copyright, csv, csvImageView, digitizedDate, digitizedDateCardView, exifVersionDropdown, exportButton, exposureBias, exposureModeDropdown, exposureProgramDropdown, exposureTime, fileName, flashDropdown, focalLength, gainControlDropdown, gpsLatitude, gpsLatitudeCardView, gpsLongitude, gpsLongitudeCardView, image, imageArtist, imageFileSize, imageFormat, imageHeight, imageOrientationDropdown, imageProg, imageText, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15, imageView16, imageView17, imageView18, imageView19, imageView20, imageView21, imageView22, imageView23, imageView24, imageView25, imageView26, imageView27, imageView28, imageView29, imageView30, imageView31, imageView32, imageView33, imageView34, imageView35, imageView36, imageView37, imageView38, imageView39, imageView40, imageView41, imageView42, imageView43, imageView6, imageView7, imageView8, imageView9, imageWidth, iso, lastModifiedDate, lensMaker, lensModel, meteringModeDropdown, originalDate, originalDateCardView, printButton, printData, printImageView, progressBarView, removeExif, removeExifImage, resolutionUnitDropdown, saturationDropdown, sceneCaptureTypeDropdown, sceneType, scrollview, sensingModeDropdown, sensitivityDropdown, sharpnessDropdown, shutterSpeed, software, whiteBalanceDropdown, xResolution, xlsx, xlsxImageView, yCbCrPositioningDropdown, yResolution);
            // From here on findViewById works on the activity, which the toolbar and ad lookups
            // rely on.
            setContentView(binding.rootLayout);
            // Created before loadImagePreview, which submits its decode and read tasks to it.
            executor = Executors.newSingleThreadExecutor();
            // Bound to the main looper, so background tasks given this handler can touch views
            // through it.
            mainHandler = HandlerCompat.createAsync(Looper.getMainLooper());

            // Installs the layout's toolbar as the action bar; after this getSupportActionBar is
            // non-null, which requireNonNull checks on the next line.
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            Objects.requireNonNull(getSupportActionBar()).show();
            // The up arrow reports android.R.id.home, which onOptionsItemSelected handles by
            // starting MainActivity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            //picker
            addImagePicker = new StoragePicker(this);

            // Must run before the sizing below, which reads csvImage, printCard and the other
            // fields it assigns; running it later gives NullPointerException.
            bindViews();

            // An empty builder so the field is never null, even before the first summary is built.
            detailsBuilder = new StringBuilder();


            // Starts empty here and is filled by other code. The save loop walks this list, and
            // while it is empty saving does nothing visible after the copy is made.
            detailEntries = new ArrayList();

            progressBar = binding.progressBar;
            // Shown at once so the user sees loading activity; loadImagePreview hides it when the
            // tag read fails.
            progressBar.setVisibility(View.VISIBLE);

            previewImage = binding.image;
            // Every size below derives from the screen width in pixels. With a 1080-pixel-wide
            // screen the preview becomes a 1008 by 1008 square, since 1080 / 15 = 72 is taken off.
            int screenWidthSize = AppHelper.getScreenSize(this).x;
            int SMALL=15;
            ViewGroup.LayoutParams layoutParams = previewImage.getLayoutParams();
            // Height and width are set on the same LayoutParams object, the second through
            // getLayoutParams(); both apply at the first layout pass, which has not happened yet.
            layoutParams.height = screenWidthSize - AppHelper.getScreenSize(this).x / SMALL;
            previewImage.getLayoutParams().width = screenWidthSize - AppHelper.getScreenSize(this).x / SMALL;

            int LARGE=10;
            // For a 1080-pixel screen: exif icon 108, print icon 120, and card width (int)(1080 /
            // 2.38) = 453 pixels after the cast drops the fraction.
            int exifIconSize=AppHelper.getScreenSize(this).x/LARGE;
            int printIconSize=AppHelper.getScreenSize(this).x/9;
            int cardViewSize = (int) (AppHelper.getScreenSize(this).x / 2.38);

            int MedSize=6;
            // Spreadsheet icons get one sixth of the width, 180 pixels on a 1080-pixel screen,
            // larger than the other two icons.
            int spreadsheetIconSize = AppHelper.getScreenSize(this).x/MedSize;
            csvImage.getLayoutParams().height = spreadsheetIconSize;
            csvImage.getLayoutParams().width = spreadsheetIconSize;
            xlsxImage.getLayoutParams().height = spreadsheetIconSize;
            xlsxImage.getLayoutParams().width = spreadsheetIconSize;

            printImage.getLayoutParams().height = printIconSize;
            printImage.getLayoutParams().width = printIconSize;

            exifRenewedImage.getLayoutParams().height = exifIconSize;
            exifRenewedImage.getLayoutParams().width = exifIconSize;
            //MaterialCardViewSize
            csvCard.getLayoutParams().width=cardViewSize;
            xlsxCard.getLayoutParams().width =cardViewSize;
            removeExifCard.getLayoutParams().width=cardViewSize;
            printCard.getLayoutParams().width= cardViewSize;
            // Card height is half the card width plus one fifteenth of the screen: on a 1080-pixel
            // screen 453 / 2 = 226 by integer division, plus 72, giving 298 for each of the four
            // cards.
            csvCard.getLayoutParams().height= cardViewSize/2+AppHelper.getScreenSize(this).x/15;
            xlsxCard.getLayoutParams().height= cardViewSize/2+AppHelper.getScreenSize(this).x/15;
            removeExifCard.getLayoutParams().height= cardViewSize/2+AppHelper.getScreenSize(this).x/15;
            printCard.getLayoutParams().height= cardViewSize/2+AppHelper.getScreenSize(this).x/15;
            // Drawables are set after sizing; the order does not matter for layout because none of
            // these views has been measured yet.
            csvImage.setImageResource(R.drawable.csv_file);
            printImage.setImageResource(R.drawable.print);
            xlsxImage.setImageResource(R.drawable.xlsx_file);
            exifRenewedImage.setImageResource(R.drawable.exif_renewed);
            Intent intent = getIntent();
            // Null when the launching intent carries no "uri" extra, which sends onCreate to the
            // storage-permission path below.
            imageUri = intent.getParcelableExtra("uri");

            if (imageUri != null) {
                // imageFile must be set before loadImagePreview, which reads its name to choose
                // the decoder.
                imageFile = DocumentFile.fromSingleUri(this, imageUri);
                loadImagePreview(executor,mainHandler);
            }else {

                try {
                    // Without a URI the activity checks read access to images, and
                    // MultiActionHandler takes over once access is there.
                    requestStoragePermission();
                } catch (IOException e) {
                    // An IOException here ends onCreate with an unchecked exception, so the
                    // activity fails to start.
                    throw new RuntimeException(e);
                }
            }

            // Taken from binding directly, as bindViews keeps no field for this button.
            FloatingActionButton clearAllFab = binding.clearAll;
            // Clear all asks first; ActionClickListener's default mode shows the confirmation.
            clearAllFab.setOnClickListener(new ActionClickListener(this, 10));

            //onclicklisteners/Actions listeners
            addImageButton.setOnClickListener(new ActionClickListener(this, 0));
            // Each card gets its own ActionClickListener code. The listener receives this activity
            // and the code, so these numbers must match the cases that listener handles.
            csvCard.setOnClickListener(new ActionClickListener(this, 1));
            xlsxCard.setOnClickListener(new ActionClickListener(this, 2));
            printCard.setOnClickListener(new ActionClickListener(this, 3));
            digitizedDateCard.setOnClickListener(new ActionClickListener(this, 4));
            originalDateCard.setOnClickListener(new ActionClickListener(this, 5));
            latitudeCard.setOnClickListener(new ActionClickListener(this, 6));
            longitudeCard.setOnClickListener(new ActionClickListener(this, 7));
            // Leaves onCreate here, so the throw below runs only after a break out of the labelled
            // block.
            return;
        }
        // getResourceName gives the full package:type/entry name of the last ID tried, so the
        // message names the exact view missing from the layout.
        String resourceName = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Adds the share, save and add-image items that onOptionsItemSelected checks by ID.
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The checks are separate ifs, not else-ifs. An item has one ID, so at most one branch
        // runs, and every path falls through to the super call at the end.
        if (item.getItemId()==R.id.share){

            // exists() asks the provider at click time, so a file removed since loading gives the
            // toast instead of a share that points nowhere.
            if (imageFile!=null&&imageFile.exists()){
                // Rebuilt just before sending so the shared text matches the form as it is now,
                // including edits not yet saved.
                buildDetailsText();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // setFlags replaces any flags set so far; the chooser intent gets the same flag
                // added separately below.
                intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                // Always the generic image type, whatever the file's real MIME type. EXTRA_STREAM
                // carries the source URI, not an edited copy.
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.putExtra(Intent.EXTRA_TEXT, detailsText);
                Intent chooser = Intent.createChooser(intent, getString(R.string.chooser_title));
                chooser.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                startActivity(chooser);
            }else {
                Toast.makeText(this, getString(R.string.file_does_not_exists), Toast.LENGTH_SHORT).show();
            }
        }

        if (item.getItemId()==R.id.save){
            if (imageFile!=null&&imageFile.exists()){

                // A null MIME type from the provider throws NullPointerException here, before any
                // copy is made.
                String type = imageFile.getType();
                Objects.requireNonNull(type);
                // Only these three MIME types, compared in lower case, take the editing path; any
                // other type gets the share-only dialog in the else branch.
                if (Objects.equals(type.toLowerCase(Locale.ROOT), "image/jpeg")||
                        imageFile.getType().toLowerCase(Locale.ROOT).equals("image/png")||
                        imageFile.getType().toLowerCase(Locale.ROOT).equals("image/webp")){
                    // An app-private folder. mkdir makes only this last level, which is enough
                    // because the app's files directory itself exists.
                    File folder = new File(getFilesDir() + "/exif_viewer");
                    if (!folder.exists()) {
                        folder.mkdir();
                    }

                    // The extension is appended to the file name unchanged, right after the
                    // timestamp.
                    String extension = Utils.getFileExtension(this, imageUri);


                    // A provider that reports no name makes this throw NullPointerException.
                    Objects.requireNonNull(imageFile.getName());
                    // The pattern gives eight date digits, an underscore and six time digits, down
                    // to the second, so two saves within the same second build the same name and
                    // the later copy overwrites the earlier one.
                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String currentDateAndTime = sdf.format(Calendar.getInstance().getTime());
                    // Strings.concat joins "Exif_", the timestamp and the extension into the
                    // copy's name inside the app folder.
                    File file = new File(folder, Strings.concat("Exif_" ,currentDateAndTime,extension));
                    // Tags are edited on this copy, never on the source URI. When the source
                    // cannot be read, the user is told and nothing more is done.
                    if (!copyUriToFile(imageUri.toString(), file.getPath())) {
                        Toast.makeText(this, R.string.error_loading_image, Toast.LENGTH_SHORT).show();
                        return super.onOptionsItemSelected(item);
                    }

                    // Opened on the local copy's path, so tag writes made through it later go to
                    // the copy.
                    ExifInterface exifInterface = null;
                    try {
                        exifInterface = new ExifInterface(file.getAbsolutePath());
                    } catch (IOException e) {
                        // A copy that ExifInterface cannot open stops the save with an unchecked
                        // exception.
                        throw new RuntimeException(e);
                    }
                    // The dialog is built only on the last pass, after every entry's changed flag
                    // has been seen. With an empty list the body never runs and the user sees
                    // neither dialog nor toast.
                    for (int i = 0; i < detailEntries.size(); i++) {
                        FieldViews entry = detailEntries.get(i);

                        // Any one changed row is enough to mark the form as edited.
                        if (entry.changed){
                            hasTextChanges = true;
                        }

                        // True only on the final index, so the dialog or toast appears once per
                        // save, not once per row.
                        if (i==detailEntries.size()-1){
                            if (hasTextChanges||imageChanged){

                                // Two preferences: a display name for the folder and its tree URI
                                // string. Both must be present and the folder must still exist for
                                // the name to be shown.
                                String folderTreePath = AppHelper.getPref(this, "saved_folder_name");
                                pickedSaveFolderPath = AppHelper.getPref(this, "PICKED_FOLDER_PATH");

                                DocumentFile pickedSaveFolder = null;
                                if (pickedSaveFolderPath !=null){
                                    // Parsed as a tree URI, the kind the folder picker returns;
                                    // exists() below asks the provider whether that folder is
                                    // still there.
                                    pickedSaveFolder = DocumentFile.fromTreeUri(this, Uri.parse(pickedSaveFolderPath));
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                LayoutInflater inflater = LayoutInflater.from(this);
                                View view = inflater.inflate(R.layout.select_folder, null);
                                Button convertButton = view.findViewById(R.id.convert_btn);
                                Button browseButton = view.findViewById(R.id.browse);
                                pathTextView =view.findViewById(R.id.path_file);
                                // Any missing preference or a folder that no longer exists shows
                                // the select-folder prompt instead of an outdated path.
                                if (folderTreePath != null && pickedSaveFolderPath != null && pickedSaveFolder != null && pickedSaveFolder.exists()){
                                    pathTextView.setText(folderTreePath);
                                }else {
                                    pathTextView.setText(getString(R.string.select_folder));
                                }
                                builder.setView(view);
                                // Back presses and outside taps do not close it; the Cancel
                                // button, as an AlertDialog button, does.
                                builder.setCancelable(false);
                                builder.setPositiveButton(R.string.cancel_caps, new DismissListener(2));
                                AlertDialog alertDialog = builder.create();
                                // Shown before the two button listeners are attached; both are set
                                // in the same main-thread pass, so no click can arrive in between.
                                alertDialog.show();

                                // Browse is handled by ActionClickListener code 9.
                                browseButton.setOnClickListener(new ActionClickListener(this, 9));

                                // The listener gets the ExifInterface opened on the copy, the
                                // dialog and the copy file itself, so the copy made above is what
                                // gets written out.
                                convertButton.setOnClickListener(new FolderPickClickListener(this, exifInterface, alertDialog, file));


                            }else {
                                // Reached only on the last pass, when no row changed and
                                // imageChanged is false.
                                Toast.makeText(this, R.string.no_change_made_to_text_fields,Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                }else {
                    // The summary is built first so the Share button in this dialog has current
                    // text.
                    buildDetailsText();
                    String message = getString(R.string.file_format_cannot_be_saved);


                    // Unlike the save dialog this one can be cancelled; Share hands the source URI
                    // and the summary to ShareClickListener.
                    new android.app.AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setMessage(message)
                            .setPositiveButton(R.string.share,new ShareClickListener(imageUri, detailsText, this))
                            .setNegativeButton(R.string.okay,new DismissListener(2))
                            .create()
                            .show();

                }
            }else {
                Toast.makeText(this, getString(R.string.file_does_not_exists), Toast.LENGTH_SHORT).show();
            }
        }

        if (item.getItemId()==android.R.id.home){
            // Starts MainActivity as a new activity; this activity is not finished here.
            Intent intent1 = new Intent(this, MainActivity.class);
            startActivity(intent1);
        }

        if (item.getItemId()==R.id.add_img_btn){
            // The chosen image comes back through UriResultCallback code 0.
            addImagePicker.showSourceDialog(new UriResultCallback(this, 0));
        }

        // Returned for every item, so the framework's own handling still runs after the branches
        // above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets a field to its starting value if it was marked changed, then wires its listeners. A
     * field with an EditText gets an editor-action listener and a text watcher. A field without
     * one is treated as a dropdown: label is matched against tag names to choose the
     * MapConfig options and the TagItemClickListener code. A dropdown whose label matches
     * no name gets no adapter and no item listener.
     */
    public final void setupField(FieldViews info) {
        AutoCompleteTextView dropdown;
        TextView editField;
        // The reset writes label into editText and clears changed before any listener is added by
        // this call.
        if (info.changed) {
            info.changed = false;
            info.editText.setText(info.label);
        }
        TextView editText = info.editText;
        String name = info.label;
        // A non-null editText always takes this branch, so the tag-name matching below runs only
        // for dropdown fields. For those, a null label throws NullPointerException.
        if (editText != null) {
            // setOnEditorActionListener replaces any earlier editor-action listener on this field.
            editText.setOnEditorActionListener(new TagEditorActionListener(this, info));
            editField = info.editText;
            // addTextChangedListener adds to the watchers already attached, so calling setupField
            // twice on one row gives it two EditWatchers.
            editField.addTextChangedListener(new EditWatcher(info));
        } else if (name.equals("ColorSpace")) {
            dropdown = info.suggestions;
            String[] options = MapConfig.colorSpaceOptions;
            // The adapter shows the MapConfig array as is, one row per string, using AppCompat's
            // spinner dropdown row layout.
            ArrayAdapter adapter = new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, options);
            // setAdapter replaces any earlier adapter, so repeat calls do not stack option lists.
            dropdown.setAdapter(adapter);
            // setOnItemClickListener also replaces, unlike the text watcher added for text rows.
            dropdown.setOnItemClickListener(new TagItemClickListener(info, 8));
        } else if (name.equals("Orientation")) {
            dropdown = info.suggestions;
            String[] options = MapConfig.orientationOptions;
            ArrayAdapter adapter = new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, options);
            dropdown.setAdapter(adapter);
            dropdown.setOnItemClickListener(new TagItemClickListener(info, 9));
        } else if (name.equals("Sharpness")) {
            dropdown = info.suggestions;
            String[] options = MapConfig.sharpnessOptions;
            ArrayAdapter adapter = new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, options);
            dropdown.setAdapter(adapter);
            dropdown.setOnItemClickListener(new TagItemClickListener(info, 10));
        } else if (name.equals("Contrast")) {
            dropdown = info.suggestions;
            String[] options = MapConfig.contrastOptions;
            ArrayAdapter adapter = new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, options);
            dropdown.setAdapter(adapter);
            dropdown.setOnItemClickListener(new TagItemClickListener(info, 11));
        } else if (name.equals("WhiteBalance")) {
            dropdown = info.suggestions;
            String[] options = MapConfig.whiteBalanceOptions;
            ArrayAdapter adapter = new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, options);
            dropdown.setAdapter(adapter);
            dropdown.setOnItemClickListener(new TagItemClickListener(info, 12));
        } else if (name.equals("Flash")) {
            dropdown = info.suggestions;
            String[] options = MapConfig.flashOptions;
            ArrayAdapter adapter = new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, options);
            dropdown.setAdapter(adapter);
            dropdown.setOnItemClickListener(new TagItemClickListener(info, 13));
        } else if (name.equals("Saturation")) {
            dropdown = info.suggestions;
            String[] options = MapConfig.saturationOptions;
            ArrayAdapter adapter = new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, options);
            dropdown.setAdapter(adapter);
            dropdown.setOnItemClickListener(new TagItemClickListener(info, 14));
        } else if (name.equals("GainControl")) {
            dropdown = info.suggestions;
            String[] options = MapConfig.gainControlOptions;
            ArrayAdapter adapter = new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, options);
            dropdown.setAdapter(adapter);
            dropdown.setOnItemClickListener(new TagItemClickListener(info, 15));
        } else if (name.equals("ResolutionUnit")) {
            dropdown = info.suggestions;
            String[] options = MapConfig.resolutionUnitOptions;
            ArrayAdapter adapter = new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, options);
            dropdown.setAdapter(adapter);
            dropdown.setOnItemClickListener(new TagItemClickListener(info, 16));
        } else if (name.equals("YCbCrPositioning")) {
            // Same steps as the first group, written inline.
            AutoCompleteTextView autoDrop = info.suggestions;
            autoDrop.setAdapter(new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, MapConfig.ycbcrOptions));
            autoDrop.setOnItemClickListener(new TagItemClickListener(info, 0));
        } else if (name.equals("MeteringMode")) {
            AutoCompleteTextView autoDrop = info.suggestions;
            autoDrop.setAdapter(new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, MapConfig.meteringModeOptions));
            autoDrop.setOnItemClickListener(new TagItemClickListener(info, 1));
        } else if (name.equals("ExposureProgram")) {
            AutoCompleteTextView autoDrop = info.suggestions;
            autoDrop.setAdapter(new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, MapConfig.exposureProgramOptions));
            autoDrop.setOnItemClickListener(new TagItemClickListener(info, 2));
        } else if (name.equals("SceneCaptureType")) {
            AutoCompleteTextView autoDrop = info.suggestions;
            autoDrop.setAdapter(new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, MapConfig.sceneCaptureTypeOptions));
            autoDrop.setOnItemClickListener(new TagItemClickListener(info, 3));
        } else if (name.equals("SensitivityType")) {
            AutoCompleteTextView autoDrop = info.suggestions;
            autoDrop.setAdapter(new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, MapConfig.sensitivityTypeOptions));
            autoDrop.setOnItemClickListener(new TagItemClickListener(info, 4));
        } else if (name.equals("SensingMethod")) {
            AutoCompleteTextView autoDrop = info.suggestions;
            autoDrop.setAdapter(new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, MapConfig.sensingMethodOptions));
            autoDrop.setOnItemClickListener(new TagItemClickListener(info, 5));
        } else if (name.equals("ExposureMode")) {
            AutoCompleteTextView autoDrop = info.suggestions;
            autoDrop.setAdapter(new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, MapConfig.exposureModeOptions));
            autoDrop.setOnItemClickListener(new TagItemClickListener(info, 6));
        } else if (name.equals("ExifVersion")) {
            AutoCompleteTextView autoDrop = info.suggestions;
            autoDrop.setAdapter(new ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, MapConfig.exifVersionOptions));
            autoDrop.setOnItemClickListener(new TagItemClickListener(info, 7));
        }
        // Runs for both kinds of row: any row with an icon gets a ClearFieldClickListener with
        // code 2.
        if (info.icon != null) {
            info.icon.setOnClickListener(new ClearFieldClickListener(this, info, 2));
        }
    }

    /**
     * Gathers a plain-text summary for sharing, in a fixed order starting with the file name. Each
     * included field adds a label, a space, its value and a blank line. Dropdown fields are left
     * out when they show R.string.unknown. The dates, the GPS fields, metering mode and
     * sensitivity are left out when empty. It starts from an empty detailsBuilder, so each call
     * gives each line once, and the finished text is stored in detailsText.
     */
    public final void buildDetailsText() {
        detailsBuilder = new StringBuilder();
        // Text fields are skipped through DetailsText.isEmpty; the TextView and dropdown fields
        // further down are tested directly on their text.
        if (fileNameInput.getText().toString() != null&&!DetailsText.isEmpty(fileNameInput)) {
            DetailsText.appendString(this, R.string.file_name_colon, detailsBuilder, " ");
            DetailsText.appendText(fileNameInput, detailsBuilder, "\n\n");
        }

        if (imageFormatInput.getText().toString() != null&&!DetailsText.isEmpty(imageFormatInput)) {
            DetailsText.appendString(this, R.string.image_format_colon, detailsBuilder, " ");
            DetailsText.appendText(imageFormatInput, detailsBuilder, "\n\n");
        }

        if (fileSizeInput.getText().toString() != null&&!DetailsText.isEmpty(fileSizeInput)) {
            DetailsText.appendString(this, R.string.file_size_colon, detailsBuilder, " ");
            DetailsText.appendText(fileSizeInput, detailsBuilder, "\n\n");
        }

        if (imageHeightInput.getText().toString() != null&&!DetailsText.isEmpty(imageHeightInput)) {
            DetailsText.appendString(this, R.string.image_height_colon, detailsBuilder, " ");
            DetailsText.appendText(imageHeightInput, detailsBuilder, "\n\n");
        }

        if (imageWidthInput.getText().toString() != null&&!DetailsText.isEmpty(imageWidthInput)) {
            DetailsText.appendString(this, R.string.image_width_colon, detailsBuilder, " ");
            DetailsText.appendText(imageWidthInput, detailsBuilder, "\n\n");
        }

        if (lastModifiedInput.getText().toString() != null&&!DetailsText.isEmpty(lastModifiedInput)) {
            DetailsText.appendString(this, R.string.last_modified_colon, detailsBuilder, " ");
            DetailsText.appendText(lastModifiedInput, detailsBuilder, "\n\n");
        }

        if (apertureInput.getText().toString() != null&&!DetailsText.isEmpty(apertureInput)) {
            DetailsText.appendString(this, R.string.aperture_colon, detailsBuilder, " ");
            DetailsText.appendText(apertureInput, detailsBuilder, "\n\n");
        }

        if (brightnessInput.getText().toString() != null&&!DetailsText.isEmpty(brightnessInput)) {
            DetailsText.appendString(this, R.string.brightness_colon, detailsBuilder, " ");
            DetailsText.appendText(brightnessInput, detailsBuilder, "\n\n");
        }

        // Date text is appended straight to the builder rather than through DetailsText, with the
        // same blank line after it.
        if (originalDateInput.getText().toString() != null&&!originalDateInput.getText().toString().isEmpty()) {
            DetailsText.appendString(this, R.string.original_date_colon, detailsBuilder, " ");
            detailsBuilder.append(originalDateInput.getText().toString()).append("\n\n");
        }

        if (digitizedDateInput.getText().toString() != null&&!digitizedDateInput.getText().toString().isEmpty()) {
            DetailsText.appendString(this, R.string.digitized_date_colon, detailsBuilder, " ");
            detailsBuilder.append(digitizedDateInput.getText().toString()).append("\n\n");
        }

        if (cameraMakerInput.getText().toString() != null&&!DetailsText.isEmpty(cameraMakerInput)) {
            DetailsText.appendString(this, R.string.camera_maker_colon, detailsBuilder, " ");
            DetailsText.appendText(cameraMakerInput, detailsBuilder, "\n\n");
        }

        if (cameraModelInput.getText().toString() != null&&!DetailsText.isEmpty(cameraModelInput)) {
            DetailsText.appendString(this, R.string.camera_model_colon, detailsBuilder, " ");
            DetailsText.appendText(cameraModelInput, detailsBuilder, "\n\n");
        }

        // Dropdowns are compared with R.string.unknown, not tested for emptiness, so an empty
        // dropdown still produces a line: the label, a space, no value, then the blank line.
        if (colorSpaceInput.getText().toString() != null&&!colorSpaceInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.color_space_colon, detailsBuilder, " ");
            detailsBuilder.append(colorSpaceInput.getText().toString()).append("\n\n");
        }

        if (focalLengthInput.getText().toString() != null&&!DetailsText.isEmpty(focalLengthInput)) {
            DetailsText.appendString(this, R.string.focal_length_colon, detailsBuilder, " ");
            DetailsText.appendText(focalLengthInput, detailsBuilder, "\n\n");
        }

        // Latitude and longitude are left out only when empty; any other text, including
        // R.string.unknown, is included.
        if (latitudeInput.getText().toString() != null&&!latitudeInput.getText().toString().isEmpty()) {
            DetailsText.appendString(this, R.string.latitude_colon, detailsBuilder, " ");
            detailsBuilder.append(latitudeInput.getText().toString()).append("\n\n");
        }

        if (longitudeInput.getText().toString() != null&&!longitudeInput.getText().toString().isEmpty()) {
            DetailsText.appendString(this, R.string.longitude_colon, detailsBuilder, " ");
            detailsBuilder.append(longitudeInput.getText().toString()).append("\n\n");
        }

        if (artistInput.getText().toString() != null&&!DetailsText.isEmpty(artistInput)) {
            DetailsText.appendString(this, R.string.artist_colon, detailsBuilder, " ");
            DetailsText.appendText(artistInput, detailsBuilder, "\n\n");
        }

        if (orientationInput.getText().toString() != null&&!orientationInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.image_orientation_colon, detailsBuilder, " ");
            detailsBuilder.append(orientationInput.getText().toString()).append("\n\n");
        }

        if (flashInput.getText().toString() != null&&!flashInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.flash_colon, detailsBuilder, " ");
            detailsBuilder.append(flashInput.getText().toString()).append("\n\n");
        }

        if (lensModelInput.getText().toString() != null&&!DetailsText.isEmpty(lensModelInput)) {
            DetailsText.appendString(this, R.string.lens_model_colon, detailsBuilder, " ");
            DetailsText.appendText(lensModelInput, detailsBuilder, "\n\n");
        }

        if (lensMakerInput.getText().toString() != null&&!DetailsText.isEmpty(lensMakerInput)) {
            DetailsText.appendString(this, R.string.lens_maker_colon, detailsBuilder, " ");
            DetailsText.appendText(lensMakerInput, detailsBuilder, "\n\n");
        }

        if (saturationInput.getText().toString() != null&&!saturationInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.saturation_colon, detailsBuilder, " ");
            detailsBuilder.append(saturationInput.getText().toString()).append("\n\n");
        }

        if (contrastInput.getText().toString() != null&&!contrastInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.contrast_colon, detailsBuilder, " ");
            detailsBuilder.append(contrastInput.getText().toString()).append("\n\n");
        }

        if (sharpnessInput.getText().toString() != null&&!sharpnessInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.sharpness_colon, detailsBuilder, " ");
            detailsBuilder.append(sharpnessInput.getText().toString()).append("\n\n");
        }

        if (gainControlInput.getText().toString() != null&&!gainControlInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.gain_con_colon, detailsBuilder, " ");
            detailsBuilder.append(gainControlInput.getText().toString()).append("\n\n");
        }

        if (resolutionUnitInput.getText().toString() != null&&!resolutionUnitInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.res_unit_colon, detailsBuilder, " ");
            detailsBuilder.append(resolutionUnitInput.getText().toString()).append("\n\n");
        }

        if (xResolutionInput.getText().toString() != null&&!DetailsText.isEmpty(xResolutionInput)) {
            DetailsText.appendString(this, R.string.x_res_colon, detailsBuilder, " ");
            DetailsText.appendText(xResolutionInput, detailsBuilder, "\n\n");
        }

        if (yResolutionInput.getText().toString() != null&&!DetailsText.isEmpty(yResolutionInput)) {
            DetailsText.appendString(this, R.string.y_res_colon, detailsBuilder, " ");
            DetailsText.appendText(yResolutionInput, detailsBuilder, "\n\n");
        }

        if (shutterSpeedInput.getText().toString() != null&&!DetailsText.isEmpty(shutterSpeedInput)) {
            DetailsText.appendString(this, R.string.shutter_speed_colon, detailsBuilder, " ");
            DetailsText.appendText(shutterSpeedInput, detailsBuilder, "\n\n");
        }

        if (whiteBalanceInput.getText().toString() != null&&!whiteBalanceInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.white_balance_colon, detailsBuilder, " ");
            detailsBuilder.append(whiteBalanceInput.getText().toString()).append("\n\n");
        }

        if (isoInput.getText().toString() != null&&!DetailsText.isEmpty(isoInput)) {
            DetailsText.appendString(this, R.string.iso_colon, detailsBuilder, " ");
            DetailsText.appendText(isoInput, detailsBuilder, "\n\n");
        }

        if (softwareInput.getText().toString() != null&&!DetailsText.isEmpty(softwareInput)) {
            DetailsText.appendString(this, R.string.software_colon, detailsBuilder, " ");
            DetailsText.appendText(softwareInput, detailsBuilder, "\n\n");
        }

        // Metering mode is tested for emptiness, unlike the other dropdowns, so a value equal to
        // R.string.unknown is still included.
        if (meteringModeInput.getText().toString() != null&&!meteringModeInput.getText().toString().isEmpty()) {
            DetailsText.appendString(this, R.string.metering_mode_colon, detailsBuilder, " ");
            detailsBuilder.append(meteringModeInput.getText().toString()).append("\n\n");
        }

        if (ycbcrInput.getText().toString() != null&&!ycbcrInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.ycbcr_colon, detailsBuilder, " ");
            detailsBuilder.append(ycbcrInput.getText().toString()).append("\n\n");
        }

        if (sceneTypeInput.getText().toString() != null&&!DetailsText.isEmpty(sceneTypeInput)) {
            DetailsText.appendString(this, R.string.scene_type_colon, detailsBuilder, " ");
            DetailsText.appendText(sceneTypeInput, detailsBuilder, "\n\n");
        }

        if (sceneCaptureTypeInput.getText().toString() != null&&!sceneCaptureTypeInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.scene_capture_type_colon, detailsBuilder, " ");
            detailsBuilder.append(sceneCaptureTypeInput.getText().toString()).append("\n\n");
        }

        if (sensingModeInput.getText().toString() != null&&!sensingModeInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.sensing_mode_colon, detailsBuilder, " ");
            detailsBuilder.append(sensingModeInput.getText().toString()).append("\n\n");
        }

        if (exposureTimeInput.getText().toString() != null&&!DetailsText.isEmpty(exposureTimeInput)) {
            DetailsText.appendString(this, R.string.exposure_time_colon, detailsBuilder, " ");
            DetailsText.appendText(exposureTimeInput, detailsBuilder, "\n\n");
        }

        if (exposureProgramInput.getText().toString() != null&&!exposureProgramInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.exposure_program_colon, detailsBuilder, " ");
            detailsBuilder.append(exposureProgramInput.getText().toString()).append("\n\n");
        }

        if (copyrightInput.getText().toString() != null&&!DetailsText.isEmpty(copyrightInput)) {
            DetailsText.appendString(this, R.string.copyright_colon, detailsBuilder, " ");
            DetailsText.appendText(copyrightInput, detailsBuilder, "\n\n");
        }

        if (exifVersionInput.getText().toString() != null&&!exifVersionInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.exif_version_colon, detailsBuilder, " ");
            detailsBuilder.append(exifVersionInput.getText().toString()).append("\n\n");
        }

        // Sensitivity follows the same rule as metering mode: an empty value is skipped, the
        // unknown text is not.
        if (sensitivityInput.getText().toString() != null&&!sensitivityInput.getText().toString().isEmpty()) {
            DetailsText.appendString(this, R.string.sensitivity_colon, detailsBuilder, " ");
            detailsBuilder.append(sensitivityInput.getText().toString()).append("\n\n");
        }

        if (exposureModeInput.getText().toString() != null&&!exposureModeInput.getText().toString().equals(getString(R.string.unknown))) {
            DetailsText.appendString(this, R.string.exposure_mode_colon, detailsBuilder, " ");
            detailsBuilder.append(exposureModeInput.getText().toString()).append("\n\n");
        }

        // Only this assignment publishes the result; both callers in this class read detailsText
        // right after calling.
        detailsText = detailsBuilder.toString();
    }

    /**
     * Lets code outside this class run the private createPdf. It runs on the calling thread, and
     * the outcome arrives later as an ImageTaskRunnable posted to mainHandler.
     */
    public static void exportPdf(ImageDetailsActivity activity, String dest) {
        activity.createPdf(dest);
    }

    public static void addSeparatorLine(Document document) throws DocumentException {

        LineSeparator lineSeparator = new LineSeparator();
        // Black with alpha 68 out of 255, so the separator prints as a light grey line rather than
        // solid black.
        lineSeparator.setLineColor(new BaseColor(0,0,0,68));
        document.add(new Paragraph(""));
        document.add(new Chunk(lineSeparator));
    }

    /**
     * Builds the A4 details PDF at dest: the preview image (if it decodes), then "main details" as
     * single lines, then "other details" as two-column rows. The end of the try posts
     * ImageTaskRunnable 2 to the main thread on success and 3 on any exception. Image decoding
     * happens before the try; an image that cannot be opened is left out, as one that cannot be
     * decoded is.
     */
    private void createPdf(String dest) {


        // Any old file at dest is removed first; the delete result is not checked, and the
        // FileOutputStream below replaces the contents in any case.
        if (new File(dest).exists()) {
            new File(dest).delete();
        }

        Bitmap bitmap = null;
        // Name, length and MIME type below all come from this DocumentFile view of the source URI.
        DocumentFile documentFile = DocumentFile.fromSingleUri(this, imageUri);
        // Integer division twice: 41,000,000 bytes is 40,039 KB and 39 MB, so it is decoded;
        // 42,000,000 bytes is 41,015 KB and 40 MB, so the PDF gets no image. A reported length of
        // 0 also passes.
        long fileSizeInKB = documentFile.length() / 1024;
        long fileSizeInMB = fileSizeInKB / 1024;
        // Above the limit bitmap stays null, and the document starts straight with the separator
        // line.
        if (fileSizeInMB < 40) {
            // The decoder is chosen by file-name extension, not by MIME type. ".heif" goes to
            // AppHelper and ".jp2" to JP2Decoder. Any other name, including ".heic", goes to
            // BitmapFactory through the same AppHelper call. Both give null for data they cannot
            // open or decode, and the image is then left out.
            if (documentFile.getName()!=null&&documentFile.getName().toLowerCase(Locale.ROOT).endsWith(".heif")){
                bitmap = AppHelper.decodeHeif(this, String.valueOf(imageUri));
            }else if (documentFile.getName()!=null&&documentFile.getName().toLowerCase(Locale.ROOT).endsWith(".jp2")){
                // The JP2 stream is passed straight to the decoder, and closed after it.
                try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                    JP2Decoder jp2Decoder = new JP2Decoder(inputStream);
                    bitmap = jp2Decoder.decode();
                } catch (IOException e) {
                    // Only IOException is caught here. Anything else thrown by the decoder leaves
                    // createPdf before the try below, so no ImageTaskRunnable is posted for it.
                    e.printStackTrace();
                }
            }else {
                bitmap = AppHelper.decodeHeif(this, String.valueOf(imageUri));
            }


        }

        // Everything from opening the document to closing it shares this one catch. Any iText,
        // font or I/O failure reports through ImageTaskRunnable 3 and leaves whatever was written
        // at dest. The file stream is closed when the block ends, also after a failure.
        try (FileOutputStream output = new FileOutputStream(dest)) {
            // Order matters here: the writer is attached, then the document is opened, and only
            // then can content be added.
            Document document = new Document();
            PdfWriter.getInstance(document, output);
            document.open();
            document.setPageSize(PageSize.A4);
            // Creation date, author and creator go into the PDF's metadata, not onto the page.
            document.addCreationDate();
            document.addAuthor("Example Apps");
            document.addCreator("Example Apps");

            // Collects the JPEG bytes that iText turns into an Image.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (bitmap != null) {
                // Quality 100 re-encodes the decoded pixels as JPEG, whatever the source format
                // was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);


                Image image = Image.getInstance(stream.toByteArray());
                // Scaled to 4.5% of its natural size in points: a bitmap 4000 pixels wide becomes
                // 180 points wide, well inside an A4 page's 595 points.
                image.scalePercent(4.5f);
                String type = documentFile.getType();
                Objects.requireNonNull(type);
                // Only images whose MIME type is image/jpeg or image/jpg are rotated, as their
                // orientation tag says: BitmapFactory does not apply it, and iText turns
                // counterclockwise, so "Rotate 90 CW" gives 270 degrees and an upright photo none.
                // A null MIME type throws NullPointerException at the requireNonNull above. That
                // exception is caught and reported as failure 3.
                if (type.toLowerCase(Locale.ROOT).equals("image/jpeg") || documentFile.getType().toLowerCase(Locale.ROOT).equals("image/jpg")) {
                    try (InputStream tags = getContentResolver().openInputStream(imageUri)) {
                        image.setRotationDegrees((360 - new ExifInterface(tags).getRotationDegrees()) % 360);
                    }
                }
                // Added after the rotation is set, so the page shows the picture turned.
                document.add(image);
            }

            addSeparatorLine(document);
            document.add(new Paragraph(""));
            // The no-argument call gives iText's default built-in font; all four fonts below share
            // it and differ only in size.
            BaseFont baseFont = BaseFont.createFont();
            Font headingFont = new Font(baseFont, 20, Font.NORMAL, BaseColor.BLACK);
            addAlignedParagraph(document, getString(R.string.main_details), Element.ALIGN_CENTER, headingFont);
            addSeparatorLine(document);
            // Main details use 12.5 points. The two-column section uses 11 points for both
            // columns, and both are Font.NORMAL, so the two columns look alike.
            Font font16FileDetails = new Font(baseFont, 12.5f, Font.NORMAL, BaseColor.BLACK);
            Font boldFontDetails = new Font(baseFont, 11, Font.NORMAL, BaseColor.BLACK);
            Font standFontDetails = new Font(baseFont, 11, Font.NORMAL, BaseColor.BLACK);
            // Main details are written as they are, even when empty, unlike the section below,
            // which substitutes R.string.unknown.
            addAlignedParagraph(document, getString(R.string.file_name_colon) + " " + fileNameInput.getText().toString(), Element.ALIGN_LEFT, font16FileDetails);
            addAlignedParagraph(document, getString(R.string.image_format_colon) + " " + imageFormatInput.getText().toString(), Element.ALIGN_LEFT, font16FileDetails);
            addAlignedParagraph(document, getString(R.string.file_size_colon) + " " + fileSizeInput.getText().toString(), Element.ALIGN_LEFT, font16FileDetails);
            addAlignedParagraph(document, getString(R.string.image_height_colon) + " " + imageHeightInput.getText().toString(), Element.ALIGN_LEFT, font16FileDetails);
            addAlignedParagraph(document, getString(R.string.image_width_colon) + " " + imageWidthInput.getText().toString(), Element.ALIGN_LEFT, font16FileDetails);
            addAlignedParagraph(document, getString(R.string.last_modified_colon) + " " + lastModifiedInput.getText().toString(), Element.ALIGN_LEFT, font16FileDetails);
            addSeparatorLine(document);
            document.add(new Paragraph(""));
            addAlignedParagraph(document, getString(R.string.other_details), Element.ALIGN_CENTER, headingFont);
            addSeparatorLine(document);
            // Each empty field in the second section becomes R.string.unknown, so no row ends in a
            // bare label.
            String originalDateText = originalDateInput.getText().toString();
            String digitizedDateText = digitizedDateInput.getText().toString();
            if (originalDateText.isEmpty()) {
                originalDateText = getString(R.string.unknown);
            }
            if (digitizedDateText.isEmpty()) {
                digitizedDateText = getString(R.string.unknown);
            }

            String apertureText = apertureInput.getText().toString();
            if (apertureText.isEmpty()) {
                apertureText = getString(R.string.unknown);
            }
            String brightnessText = brightnessInput.getText().toString();
            if (brightnessText.isEmpty()) {
                brightnessText = getString(R.string.unknown);
            }
            String sharpnessText = sharpnessInput.getText().toString();
            if (sharpnessText.isEmpty()) {
                sharpnessText = getString(R.string.unknown);
            }
            String meteringModeText = meteringModeInput.getText().toString();
            if (meteringModeText.isEmpty()) {
                meteringModeText = getString(R.string.unknown);
            }
            String sensingModeText = sensingModeInput.getText().toString();
            if (sensingModeText.isEmpty()) {
                sensingModeText = getString(R.string.unknown);
            }
            String longitudeText = longitudeInput.getText().toString();
            if (longitudeText.isEmpty()) {
                longitudeText = getString(R.string.unknown);
            }
            String lensMakerText = lensMakerInput.getText().toString();
            if (lensMakerText.isEmpty()) {
                lensMakerText = getString(R.string.unknown);
            }
            String lensModelText = lensModelInput.getText().toString();
            if (lensModelText.isEmpty()) {
                lensModelText = getString(R.string.unknown);
            }
            String cameraModelText = cameraModelInput.getText().toString();
            if (cameraModelText.isEmpty()) {
                cameraModelText = getString(R.string.unknown);
            }
            String cameraMakerText = cameraMakerInput.getText().toString();
            if (cameraMakerText.isEmpty()) {
                cameraMakerText = getString(R.string.unknown);
            }
            String latitudeText = latitudeInput.getText().toString();
            if (latitudeText.isEmpty()) {
                latitudeText = getString(R.string.unknown);
            }
            String sceneText = sceneTypeInput.getText().toString();
            if (sceneText.isEmpty()) {
                sceneText = getString(R.string.unknown);
            }
            String sceneCaptureTypeText = sceneCaptureTypeInput.getText().toString();
            if (sceneCaptureTypeText.isEmpty()) {
                sceneCaptureTypeText = getString(R.string.unknown);
            }
            String contrastText = contrastInput.getText().toString();
            if (contrastText.isEmpty()) {
                contrastText = getString(R.string.unknown);
            }
            String resolutionUnitText = resolutionUnitInput.getText().toString();
            if (resolutionUnitText.isEmpty()) {
                resolutionUnitText = getString(R.string.unknown);
            }

            String xResolutionText = xResolutionInput.getText().toString();
            if (xResolutionText.isEmpty()) {
                xResolutionText = getString(R.string.unknown);
            }
            String yResolutionText = yResolutionInput.getText().toString();
            if (yResolutionText.isEmpty()) {
                yResolutionText = getString(R.string.unknown);
            }
            String yCbCrPositioningText = ycbcrInput.getText().toString();
            if (yCbCrPositioningText.isEmpty()) {
                yCbCrPositioningText = getString(R.string.unknown);
            }
            String copyrightText = copyrightInput.getText().toString();
            if (copyrightText.isEmpty()) {
                copyrightText = getString(R.string.unknown);
            }
            String softwareText = softwareInput.getText().toString();
            if (softwareText.isEmpty()) {
                softwareText = getString(R.string.unknown);
            }
            String flashText = flashInput.getText().toString();
            if (flashText.isEmpty()) {
                flashText = getString(R.string.unknown);
            }
            String exifVersionText = exifVersionInput.getText().toString();
            if (exifVersionText.isEmpty()) {
                exifVersionText = getString(R.string.unknown);
            }
            String exposureTimeText = exposureTimeInput.getText().toString();
            if (exposureTimeText.isEmpty()) {
                exposureTimeText = getString(R.string.unknown);
            }
            String exposureProgramText = exposureProgramInput.getText().toString();
            if (exposureProgramText.isEmpty()) {
                exposureProgramText = getString(R.string.unknown);
            }
            String whiteBalanceText = whiteBalanceInput.getText().toString();
            if (whiteBalanceText.isEmpty()) {
                whiteBalanceText = getString(R.string.unknown);
            }
            String shutterSpeed = shutterSpeedInput.getText().toString();
            if (shutterSpeed.isEmpty()) {
                shutterSpeed = getString(R.string.unknown);
            }
            String imageOrientationText = orientationInput.getText().toString();
            if (imageOrientationText.isEmpty()) {
                imageOrientationText = getString(R.string.unknown);
            }
            String artistText = artistInput.getText().toString();
            if (artistText.isEmpty()) {
                artistText = getString(R.string.unknown);
            }
            String gainControlText = gainControlInput.getText().toString();
            if (gainControlText.isEmpty()) {
                gainControlText = getString(R.string.unknown);
            }
            String colorSpaceText = colorSpaceInput.getText().toString();
            if (colorSpaceText.isEmpty()) {
                colorSpaceText = getString(R.string.unknown);
            }
            String focalLengthText = focalLengthInput.getText().toString();
            if (focalLengthText.isEmpty()) {
                focalLengthText = getString(R.string.unknown);
            }
            String saturationText = saturationInput.getText().toString();
            if (saturationText.isEmpty()) {
                saturationText = getString(R.string.unknown);
            }
            String exposureModeText = exposureModeInput.getText().toString();
            if (exposureModeText.isEmpty()) {
                exposureModeText = getString(R.string.unknown);
            }
            String sensitivityText = sensitivityInput.getText().toString();
            if (sensitivityText.isEmpty()) {
                sensitivityText = getString(R.string.unknown);
            }

            // Seventeen rows, each pairing one field on the left with one on the right; moving a
            // field means editing both the default block above and its row here.
            addTwoColumnRow(document, getString(R.string.original_date_colon) + " " + originalDateText, getString(R.string.digitized_date_colon) + " " + digitizedDateText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.aperture_colon) + " " + apertureText, getString(R.string.color_space_colon) + " " + colorSpaceText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.brightness_colon) + " " + brightnessText, getString(R.string.white_balance_colon) + " " + whiteBalanceText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.contrast_colon) + " " + contrastText, getString(R.string.lens_maker_colon) + " " + lensMakerText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.res_unit_colon) + " " + resolutionUnitText, getString(R.string.lens_model_colon) + " " + lensModelText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.camera_maker_colon) + " " + cameraMakerText, getString(R.string.focal_length_colon) + " " + focalLengthText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.camera_model_colon) + " " + cameraModelText, getString(R.string.shutter_speed_colon) + " " + shutterSpeed, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.artist_colon) + " " + artistText, getString(R.string.gain_con_colon) + " " + gainControlText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.image_orientation_colon) + " " + imageOrientationText, getString(R.string.x_res_colon) + " " + xResolutionText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.longitude_colon) + " " + longitudeText, getString(R.string.y_res_colon) + " " + yResolutionText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.latitude_colon) + " " + latitudeText, getString(R.string.ycbcr_colon) + " " + yCbCrPositioningText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.flash_colon) + " " + flashText, getString(R.string.exposure_mode_colon) + " " + exposureModeText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.saturation_colon) + " " + saturationText, getString(R.string.scene_capture_type_colon) + " " + sceneCaptureTypeText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.sharpness_colon) + " " + sharpnessText, getString(R.string.metering_mode_colon) + " " + meteringModeText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.software_colon) + " " + softwareText, getString(R.string.sensing_mode_colon) + " " + sensingModeText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.sensitivity_colon) + " " + sensitivityText, getString(R.string.exposure_program_colon) + " " + exposureProgramText, boldFontDetails, standFontDetails);
            addTwoColumnRow(document, getString(R.string.exif_version_colon) + " " + exifVersionText, getString(R.string.copyright_colon) + " " + copyrightText, boldFontDetails, standFontDetails);


            // Closing the document writes the end of the PDF; it must come before the success post
            // so the file is complete when code 2 is handled.
            document.close();

            mainHandler.post(new ImageTaskRunnable(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(new ImageTaskRunnable(this, 3));
        }
    }

    /**
     * Wraps the text in one chunk with one font, so the whole paragraph has a single style and
     * alignment.
     */
    public static void addAlignedParagraph(Document document, String text, int alignment, Font font) throws DocumentException {
        Chunk chunk = new Chunk(text, font);
        Paragraph paragraph = new Paragraph(chunk);
        paragraph.setAlignment(alignment);
        document.add(paragraph);
    }

    /**
     * One paragraph per row: column1 in font1 at the left, column2 in font2 after the position
     * mark.
     */
    public static void addTwoColumnRow(Document document, String column1, String column2, Font font1, Font font2) throws DocumentException {
        Chunk chunk1 = new Chunk(column1, font1);
        Chunk chunk2 = new Chunk(column2, font2);

        Paragraph paragraph = new Paragraph(chunk1);

        // push the second column to the right edge of the line
        paragraph.add(new Chunk(new VerticalPositionMark()));
        paragraph.add(chunk2);

        document.add(paragraph);
    }

    /**
     * Copies the content at a URI string to a local path, creating the parent folder and the file
     * if needed. Both I/O failures are caught and logged, and false tells the caller the copy
     * failed.
     */
    public final boolean copyUriToFile(String uri, String path) {
        try {

            // The parent folder is created if absent; mkdir makes only one level, so the parent's
            // own parent must already exist.
            File file = new File(path);
            File folder = file.getParentFile();
            Objects.requireNonNull(folder);
            if (!folder.exists()) {
                folder.mkdir();
            }
            if (!file.exists()) {
                // FileOutputStream below would also create the file; either way an existing file
                // is truncated when that stream opens.
                file.createNewFile();
            }
            ContentResolver resolver = getContentResolver();
            // The URI arrives as a string and is parsed back; a string made by Uri.toString
            // round-trips this way.
            Uri fileUri = Uri.parse(uri);

            // Both streams are closed when the block ends, also when the copy fails partway.
            try (InputStream inputStream = resolver.openInputStream(fileUri);
                 OutputStream outputStream = new FileOutputStream(path)) {
                // Copies up to 1024 bytes per read; writing only length bytes keeps the last
                // partial chunk exact.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            }
            // Reached only after both streams closed without error.
            return true;

        } catch (FileNotFoundException e) {
            // The file-not-found case is logged under its own tag; both catches then fall through
            // to return false.
            e.printStackTrace();
            Objects.requireNonNull(e.getMessage());
            Log.e("tag",e.getMessage());


        } catch (Exception e){
            e.printStackTrace();
            Objects.requireNonNull(e.getMessage());
            Log.e("tag33",e.getMessage());
        }
        return false;

    }

    /**
     * Reverse of copyUriToFile: it writes a local file into a URI, such as one inside a picked
     * document tree, then deletes the local file. The delete happens only after the copy
     * completed. After any failure the local file is left in place, and false tells the caller
     * the copy failed.
     */
    public final boolean copyFileToUri(String path, String uri) {
        try {
            ContentResolver resolver = getContentResolver();
            // The target URI is parsed from its string, as in copyUriToFile; it can point into a
            // picked document tree.
            Uri fileUri = Uri.parse(uri);
            // "w" is the content resolver's default mode for openOutputStream, so the target is
            // written from the start. Both streams are closed when the block ends, also when the
            // copy fails partway.
            try (OutputStream outputStream = resolver.openOutputStream(fileUri);
                 InputStream inputStream = new FileInputStream(path)) {
                // Same 1024-byte loop as copyUriToFile, in the other direction.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            }
            // The local file is deleted only after the streams closed without error. The delete
            // result is not checked, so true can come back with the local file still present.
            File file = new File(path);
            file.delete();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Objects.requireNonNull(e.getMessage());
            Log.e("tag",e.getMessage());
        } catch (Exception e){
            e.printStackTrace();
            Objects.requireNonNull(e.getMessage());
            Log.e("tag33",e.getMessage());
        }
        return false;
    }

    /**
     * Turns decimal degrees into degree, minute and second text with a hemisphere letter. For
     * 12.345 as latitude: degrees 12, fraction 0.345, minutes (int) 20.7 = 20, seconds |0.345 - 20
     * / 60| * 3600, about 42, giving 12° 20' 42.00" N.
     */
    public static String toDmsString(double val, boolean isLongitude) {

        // "#.00" prints no leading zero for seconds below one, so 0.5 becomes ".50".
        // parseGpsCoordinate puts the "0" back before parsing. Changing this pattern changes the
        // text that parser has to accept. The decimal point is always ".", whatever the locale,
        // as Double.parseDouble reads only that.
        NumberFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // hemisphere letter: W/S for negative values, E/N otherwise
        char hemisphere = val < 0.0 ? isLongitude ? 'W' : 'S' : isLongitude ? 'E' : 'N';
        // whole degrees, sign kept
        int degrees = (int) val;
        // For a negative input the fraction is negative too, which is why minutes and seconds both
        // take absolute values: -12.5 gives degrees -12, minutes 30 and seconds 0.
        double fraction = val - degrees;
        // whole minutes
        int minutes = (int) Math.abs(fraction * 60.0);
        // remaining seconds
        double seconds = Math.abs(Math.abs(fraction) - minutes / 60.0) * 3600.0;
        // Tokens are separated by single spaces, which parseGpsCoordinate splits on. Between -1
        // and 0 the degrees print as 0, so for -0.5 the sign survives only in the letter: 0° 30'
        // .00" S.
        return degrees + "\u00b0 " + minutes + "' " + decimalFormat.format(seconds) + "\" " + hemisphere;
    }

    /**
     * Reads a rational such as "1/250" as 0.004. When the text holds several comma-separated
     * values only the first is used, so "72/1,72/1" gives 72.0. Text without a slash throws
     * ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException, and a zero
     * denominator gives Infinity or NaN from double division.
     */
    public static double parseRational(String rational) {
        String ratio = rational;
        if (rational.contains(",")) {
            ratio = rational.split(",")[0];
        }
        String[] temp = ratio.split("/");
        return Double.parseDouble(temp[0]) /
                Double.parseDouble(temp[1]);
    }

    /**
     * Same dialog layout as the save dialog, driven by the export preferences: it shows the stored
     * export folder name when that folder still exists, and hands the PDF file to
     * ExportClickListener.
     */
    public final void showExportFolderDialog(File pdf) {
        String folderTreePath = AppHelper.getPref(this, "saved_folder_name_for_export");
        // Reloaded on every call, so a folder picked since the last dialog is used at once.
        pickedExportFolderPath = AppHelper.getPref(this, "PICKED_FOLDER_PATH_FOR_EXPORT");

        DocumentFile pickedExportFolder=null;
        if (pickedExportFolderPath !=null){
            pickedExportFolder = DocumentFile.fromTreeUri(this, Uri.parse(pickedExportFolderPath));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.select_folder, null);
        Button convertButton = view.findViewById(R.id.convert_btn);
        // The shared layout's convert button is relabelled for export; the save dialog keeps the
        // layout's own text.
        convertButton.setText(getString(R.string.export));
        Button browseButton = view.findViewById(R.id.browse);
        pathTextView = view.findViewById(R.id.path_file);
        if (folderTreePath != null && pickedExportFolderPath != null && pickedExportFolder != null && pickedExportFolder.exists()) {
            pathTextView.setText(folderTreePath);
        } else {
            pathTextView.setText(getString(R.string.select_folder));
        }
        builder.setView(view);
        builder.setCancelable(false);
        // Cancel uses DismissListener code 1 here, where the save dialog uses code 2.
        builder.setPositiveButton(R.string.cancel_caps, new DismissListener(1));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Browse is handled by ActionClickListener code 8.
        browseButton.setOnClickListener(new ActionClickListener(this, 8));


        convertButton.setOnClickListener(new ExportClickListener(this, alertDialog, pdf));
    }

    /**
     * Checks read access to images, then either hands straight over to MultiActionHandler code 12
     * or shows the permission dialog with that same handler. The IOException in the throws clause
     * comes from the calls made here.
     */
    public final void requestStoragePermission() throws IOException {

        // The root view is handed to the permission dialog helper.
        ConstraintLayout view = binding.rootLayout;

        MultiActionHandler handler = new MultiActionHandler(this, 12);

        boolean hasPermission = false;

        // Empty start value; both branches overwrite it.
        String permissionToCheck = "";

        // SDK_INT above 32 means API level 33 or later, where READ_MEDIA_IMAGES is the permission
        // for reading images; earlier levels check READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT > 32) {
            permissionToCheck = Manifest.permission.READ_MEDIA_IMAGES;
            hasPermission = ContextCompat.checkSelfPermission(this, permissionToCheck) == PackageManager.PERMISSION_GRANTED;
        } else {
            permissionToCheck = Manifest.permission.READ_EXTERNAL_STORAGE;
            hasPermission = ContextCompat.checkSelfPermission(this, permissionToCheck) == PackageManager.PERMISSION_GRANTED;
        }
        if (hasPermission) {
            handler.handleIncomingIntent();
        } else {
            String permissionType = getString(R.string.storage_permission);
            String rationale = getString(R.string.prompt_storage_access);
            // The denial message is the app name, a space and the denied text.
            String deniedMessage = getString(R.string.app_name) + " " + getString(R.string.was_denied_permission);
            PermissionDialogs.showPermissionDialog(this, permissionToCheck, permissionType, rationale, deniedMessage, view, handler);
        }
    }

    /**
     * Reads text in the toDmsString format back into decimal degrees, taking the sign only from
     * isPositive, since the degree value goes through Math.abs. "12° 30' .00" N" with true gives
     * 12 + 30 / 60 + 0 / 3600 = 12.5, and "-12° 30' .00" S" with false gives -12.5. At least three
     * space-separated tokens are needed.
     */
    public static double parseGpsCoordinate(String coordinate, boolean isPositive) {

        String[] splat = coordinate.split(" ");
        int degrees;

        if (isPositive) {
            // The positive branch cuts the degree number from the whole string, using the first
            // token's length minus its trailing degree sign; for "12° ..." that is the two
            // characters "12".
            degrees = Integer.parseInt(coordinate.substring(0, (splat[0].startsWith(".") ? "0" + splat[0] : splat[0]).length() - 1));
        } else {
            String degreePart = splat[0].startsWith(".") ? "0" + splat[0] : splat[0];
            // The negative branch parses the first token without its last character and negates
            // it; a token that already carries a minus sign ends up positive here, and Math.abs
            // below removes the difference.
            degrees = -Integer.parseInt(degreePart.substring(0, degreePart.length() - 1));
        }
        String minutePart = splat[1].startsWith(".") ? "0" + splat[1] : splat[1];
        String secondPart = splat[2].startsWith(".") ? "0" + splat[2] : splat[2];
        // Each token loses its last character, the apostrophe or the double quote, before parsing.
        int min = Integer.parseInt(minutePart.substring(0, minutePart.length() - 1));
        // Seconds over 3600 plus minutes over 60 plus whole degrees: 42.00 seconds and 20 minutes
        // on 12 degrees give 12 + 0.3333 + 0.0117 = 12.345.
        double value = Double.parseDouble(secondPart.substring(0, secondPart.length() - 1)) / 3600.0
                + (min / 60.0 + Math.abs(degrees));
        if (isPositive) return value;

        else return -value;
    }

    /**
     * Writes a decimal as numerator "/" power of ten, without reducing the fraction. 0.004 prints
     * as "0.004", giving three decimals and "4/1000". 2.5 gives "25/10". 1.0 gives "10/10" because
     * the double text always has at least one decimal. 1/3 is cut to "333333333/1000000000", as
     * both numbers must stay within int range.
     */
    public static String toRationalString(double exposure) {
        // The plain text has no exponent, so 1.0E-5 is read as 0.000010.
        String s = BigDecimal.valueOf(exposure).toPlainString();
        // d is the number of characters after the decimal point in that text. That count sets the
        // power of ten, up to the last one that keeps numerator and denominator in int range.
        int d = s.indexOf('.') < 0 ? 0 : s.length() - 1 - s.indexOf('.');
        int p = 1;
        // With 500000000.1 the text has one decimal, but 500000000.1 * 10 exceeds
        // Integer.MAX_VALUE, so the loop never runs and the result is "500000000/1".
        for (int i = 0; i < d && p < 1000000000 && Math.abs(exposure) * 10 <= Integer.MAX_VALUE; i++) {
            exposure *= 10;
            p *= 10;
        }
        // Math.round gives a long, cast to int here. Rounding also removes floating error from the
        // multiplications, as in 0.004 * 1000 computing to about 4.0.
        return (int) Math.round(exposure) + "/" + p;
    }


    /**
     * Copies references from binding into the named fields that the rest of the class and the
     * callback classes use; it must run after binding is set and before any of these fields is
     * read.
     */
    public final void bindViews() {
        fileNameInput = binding.fileName;
        fileSizeInput = binding.imageFileSize;
        apertureInput = binding.aperture;
        brightnessInput = binding.brightness;
        cameraMakerInput = binding.cameraMaker;
        cameraModelInput = binding.cameraModel;
        copyrightInput = binding.copyright;
        digitizedDateInput = binding.digitizedDate;
        exposureBiasInput = binding.exposureBias;
        focalLengthInput = binding.focalLength;
        latitudeInput = binding.gpsLatitude;
        longitudeInput = binding.gpsLongitude;
        artistInput = binding.imageArtist;
        imageFormatInput = binding.imageFormat;
        imageHeightInput = binding.imageHeight;
        imageWidthInput = binding.imageWidth;
        lastModifiedInput = binding.lastModifiedDate;
        lensMakerInput = binding.lensMaker;
        isoInput = binding.iso;
        lensModelInput = binding.lensModel;
        originalDateInput = binding.originalDate;
        yResolutionInput = binding.yResolution;
        xResolutionInput = binding.xResolution;
        shutterSpeedInput = binding.shutterSpeed;
        softwareInput = binding.software;
        sceneTypeInput = binding.sceneType;
        addImageButton = binding.addImage;
        scrollView = binding.scrollview;
        scrollView.setSmoothScrollingEnabled(true);

        // The dropdown fields come from the *_dropdown IDs of the layout.
        saturationInput = binding.saturationDropdown;
        colorSpaceInput = binding.colorSpaceDropdown;
        contrastInput = binding.contrastDropdown;
        exposureProgramInput = binding.exposureProgramDropdown;
        flashInput = binding.flashDropdown;
        orientationInput = binding.imageOrientationDropdown;
        gainControlInput = binding.gainControlDropdown;
        resolutionUnitInput = binding.resolutionUnitDropdown;
        meteringModeInput = binding.meteringModeDropdown;
        sceneCaptureTypeInput = binding.sceneCaptureTypeDropdown;
        sharpnessInput = binding.sharpnessDropdown;
        whiteBalanceInput = binding.whiteBalanceDropdown;
        ycbcrInput = binding.yCbCrPositioningDropdown;
        sensingModeInput = binding.sensingModeDropdown;
        sensitivityInput = binding.sensitivityDropdown;
        exposureModeInput = binding.exposureModeDropdown;
        exifVersionInput = binding.exifVersionDropdown;

        latitudeCard = binding.gpsLatitudeCardView;
        longitudeCard = binding.gpsLongitudeCardView;
        digitizedDateCard = binding.digitizedDateCardView;
        originalDateCard = binding.originalDateCardView;

        printCard = binding.printData;

        xlsxCard = binding.xlsx;
        removeExifCard = binding.removeExif;
        csvCard = binding.csv;
        csvImage = binding.csvImage;

        xlsxImage = binding.xlsxImage;
        printImage = binding.printImage;
        // exifRenewedImage is the image inside the remove-exif card.
        exifRenewedImage = binding.removeExifImage;

        exposureTimeInput = binding.exposureTime;
    }

    /**
     * Opens a date picker starting on today's date. The hour, minute and second are read now and
     * passed to DateSetListener, so the time that goes with the chosen date is the moment the
     * picker opened, not when the user confirms.
     */
    public final void showDatePicker(TextView dateField) {
        final Calendar calendar = Calendar.getInstance();
        final int date = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is passed
        // unchanged.
        final int month = calendar.get(Calendar.MONTH);
        final int year = calendar.get(Calendar.YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int second = calendar.get(Calendar.SECOND);
        int minute = calendar.get(Calendar.MINUTE);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DateSetListener(this, dateField, hour, minute, second), year, month, date);
        datePickerDialog.show();
    }



    /**
     * Starts the preview and the tag read for imageFile, then sets up ads. A null file name throws
     * NullPointerException at the first check. HEIF and JP2 names go to BitmapLoadRunnable codes 0
     * and 1 on the executor; anything else goes to Glide. The ads part runs after an IOException
     * too.
     */
    public final void loadImagePreview(ExecutorService executor, Handler mainHandler) {

        if (Objects.requireNonNull(imageFile.getName()).toLowerCase(Locale.ROOT).endsWith(".heif")){
            executor.submit(new BitmapLoadRunnable(this,mainHandler, 0));
        }else if (Objects.requireNonNull(imageFile.getName()).toLowerCase(Locale.ROOT).endsWith(".jp2")){
            executor.submit(new BitmapLoadRunnable(this,mainHandler, 1));

        }else {
            // Glide loads asynchronously into previewImage, and GlideImageListener code 2 receives
            // the outcome.
            Glide.with(this).load(imageUri).listener(new GlideImageListener(this, 2)).into(previewImage);

        }

        InputStream inputStream = null;
        try {
            ExifInterface exifInterface;
            // Document URIs are read through a stream, other URIs through a read-only file
            // descriptor.
            if (DocumentFile.isDocumentUri(this, imageUri)) {
                inputStream = getContentResolver().openInputStream(imageUri);
                // ExifInterface reads the tags while it is constructed, which is why the stream
                // can be closed in the finally block before the background task uses the object.
                exifInterface = new ExifInterface(inputStream);
            } else {
                ParcelFileDescriptor fileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r");
                // openFileDescriptor can give null, which requireNonNull turns into
                // NullPointerException; that is not an IOException, so the catch below does not
                // handle it.
                Objects.requireNonNull(fileDescriptor);
                exifInterface = new ExifInterface(fileDescriptor.getFileDescriptor());
                // The tags are read by now, so the descriptor is closed.
                fileDescriptor.close();
            }

            // Hidden first, then the read task is queued behind any preview decode already
            // submitted.
            scrollView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            executor.submit(new ExifReadRunnable(this, 3, exifInterface, mainHandler));

        } catch (IOException e) {
            e.printStackTrace();
            // On failure the scroll view was never hidden, so the empty form stays visible with
            // the progress bar gone; loadFailed records the failure.
            loadFailed = true;
            progressBar.setVisibility(View.GONE);
        } finally {
            // Closes the stream on success and on failure; an error while closing is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        // The ad views are looked up on the activity, which works because setContentView ran in
        // onCreate.
        adController = new AdManager(this, (LinearLayout) findViewById(R.id.ad_layout));
        adController.adSpace = (LinearLayout) findViewById(R.id.ad_space);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Menu visibility changes go to AdMenuVisibilityListener, which is given the ad
            // manager.
            supportActionBar.addOnMenuVisibilityListener(new AdMenuVisibilityListener(adController));
        }
        // interstitialEnabled is cleared before loadAd.
        adController.interstitialEnabled = false;
        adController.loadAd();
    }


    @Override
    public final void onDestroy() {
        // The banner follows the activity lifecycle: destroy, pause, resume, start and stop are
        // each forwarded after super, and each first checks for a missing ad manager or banner.
        super.onDestroy();
        if (adController!=null&& adController.adBanner!=null){
            adController.adBanner.onDestroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adController!=null&& adController.adBanner!=null){
            // Pauses the banner while the activity is not in the foreground.
            adController.adBanner.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adController!=null&& adController.adBanner!=null){
            // Resumes the banner when the activity returns to the foreground.
            adController.adBanner.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (adController!=null&& adController.adBanner!=null){
            adController.adBanner.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (adController!=null&& adController.adBanner!=null){
            adController.adBanner.onStop();
        }
    }

    @Override
    public final void onBackPressed() {
        // super runs first and may finish the activity; the interstitial is requested afterwards,
        // whatever super did.
        super.onBackPressed();
        if (adController!=null){
            adController.showInterstitial();
        }
    }


    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both bundles store the URI text under "uri_key"; imageUri must be non-null here because
        // toString is called on it. This two-argument form is the persistable variant, which the
        // framework calls only for activities declared to persist across reboots.
        outState.putString("uri_key", imageUri.toString());
        outPersistentState.putString("uri_key", imageUri.toString());
    }
}
