/*
 * The main screen of an image-details app, where the user picks an image and opens its details.
 * onCreate does most of the work: it sets the window mode, sets the StAX factory properties and
 * checks the layout's views. It also stores a file-size limit once per install, wires the card
 * clicks, starts the ads and may show a rating prompt. The lifecycle callbacks pass each event on
 * to the ad banner once onCreate has built the ad manager. handlePickedImage checks a picked image
 * against the stored limit, then opens ImageDetailsActivity or tells the user why it cannot.
 */
package henry.exif.viewer.editor.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import henry.app.money.GoogleInAppBillingActivity;
import henry.exif.viewer.editor.R;

import app.support.MultiActionHandler;
import app.binding.CardToolbarBinding;
import app.exif.callbacks.ChoiceClickListener;
import app.exif.callbacks.DetailRows;
import app.storage.picker.StoragePicker;

import app.files.DismissListener;
import app.files.SavedFilesClickListener;
import rater.DialogOptionListener;
import rater.LanguageItem;
import rater.NegativeClickListener;
import rater.RatePositiveListener;
import rater.RateClickListener;
import rater.AppRater;

import ads.AdMenuVisibilityListener;
import ads.AdBanner;
import ads.AdManager;

import util.AppHelper;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * Set only in the first-run block of onCreate that works out the file-size limit. On any later
     * launch this field stays null.
     */
    public DetailRows memoryLimits;
    /**
     * Built in onCreate from the inflated layout after every required view has been found. It
     * holds only the six views the rest of the screen uses.
     */
    public CardToolbarBinding binding;
    /**
     * Null until onCreate builds it, and set back to null there when the user has chosen not to be
     * asked again.
     */
    public AppRater appRater;
    /**
     * Null until onCreate creates it. The lifecycle callbacks check it for that reason.
     */
    public AdManager adManager;


    @Override
    public final void onResume() {
        // super runs first. The banner is resumed only when the ad manager and its banner both
        // exist, since either can still be null here.
        super.onResume();
        if (adManager != null) {
            AdBanner adBanner = adManager.adBanner;
            if (adBanner != null) {
                adBanner.onResume();
            }
        }
    }

    @Override
    public final void onPause() {
        // Pauses the banner after the framework pause. The null checks cover the window before
        // onCreate builds the ad manager and the case where no banner was made.
        super.onPause();
        if (adManager != null) {
            AdBanner adBanner = adManager.adBanner;
            if (adBanner != null) {
                adBanner.onPause();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning the super result lets the framework decide whether the inflated menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed with the activity, guarded the same way as the other lifecycle
        // callbacks.
        super.onDestroy();
        if (adManager != null) {
            AdBanner adBanner = adManager.adBanner;
            if (adBanner != null) {
                adBanner.onDestroy();
            }
        }
    }

    public MainActivity() {
        // Registering in the constructor meets the rule that result callbacks be registered before
        // the activity is created. The photo-picker result goes to a MultiActionHandler built with
        // this activity and the code 13.
        registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new MultiActionHandler(this, 13)
        );
    }

    /**
     * Expects the first list entry to be a String URI of the picked image. Size is counted in
     * whole megabytes by two integer divisions: 25,000,000 bytes gives 24,414 KB, then 23 MB. The
     * limit is strict, so with a limit of 20 a 19.9 MB file passes as 19. A 20.5 MB file truncates
     * to 20 and is refused. A stored limit of 0 also sends every existing file to the too-large
     * dialog.
     */
    public static void handlePickedImage(MainActivity context, ArrayList list) {
        Uri imageUri = Uri.parse((String) list.get(0));
        DocumentFile imageFile = DocumentFile.fromSingleUri(context, imageUri);
        long imageSize = imageFile.length() / 1024 / 1024;
        float fileSize = AppHelper.getFileSizeLimit(context);
        // The existence check decides between the size check and the short "does not exist" toast.
        if (imageFile.exists()) {
            if (fileSize != 0 && imageSize < fileSize) {
                Intent detailsIntent = new Intent(context, ImageDetailsActivity.class);
                detailsIntent.putExtra("uri", imageUri);
                context.startActivity(detailsIntent);
            } else {
                String title = context.getString(R.string.info);
                String message = context.getString(R.string.file_too_large);
                AppHelper.showInfoDialog(context, title, message);
            }
        } else {
            Toast.makeText(context, R.string.file_does_not_exists, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, finishAffinity closes every activity of this task's
        // affinity, so Back leaves the app rather than returning to an earlier screen.
        super.onBackPressed();
        finishAffinity();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;

        // The mailto data with ACTION_SENDTO limits handlers to email apps. resolveActivity is
        // checked on the plain intent, not the chooser. With no email app, a non-cancelable dialog
        // with a single OK button is shown instead.
        if (id == R.id.action_contact_us) {
            String subject = MainActivity.this.getString(R.string.app_name);
            intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@developer.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            final String prompt_choose_email_client = getString(R.string.prompt_choose_email_client);
            final Intent chooser = Intent.createChooser(intent, prompt_choose_email_client);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(chooser);
            } else {
                final String title = getString(R.string.info);
                final String prompt_email_client_not_found = getString(R.string.prompt_email_client_not_found);
                new AlertDialog.Builder(MainActivity.this).setCancelable(false).setTitle(title).setMessage(prompt_email_client_not_found).setPositiveButton(R.string.okay, new DismissListener(0)).create().show();
            }
            return true;
        } else if (id == R.id.remove_ads) {
            // The billing screen opens only when Google Play services report SUCCESS on the ad
            // manager's activity. Otherwise the tap does nothing but is still reported as handled.
            if (adManager != null) {
                GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();
                Activity activity = adManager.activity;
                if (availability.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                    activity.startActivity(new Intent(activity, GoogleInAppBillingActivity.class));
                }
            }
            return true;
        } else if (id == R.id.action_share) {
            // The store link is the rate_us_play_store string with the package name appended. The
            // app name plus that link is sent as both the text and the subject.
            String shareableLink = getString(R.string.rate_us_play_store) + this.getPackageName();
            String shareBody = getString(R.string.app_name) + "\n" + shareableLink;
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            startActivity(Intent.createChooser(intent, getString(R.string.prompt_share)));

            return true;
        } else if (id == R.id.action_rate_us) {
            AppHelper.rateApp(this);
            return true;
        } else if (id == R.id.action_more_apps) {
            String url = getString(R.string.more_apps_play_store);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_privacy_policy) {
            String url = getString(R.string.privacy_policy);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_language) {
            // On API 33 and up the system per-app language screen for this package opens. Older
            // versions get an in-app list dialog instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent settings = new Intent(Settings.ACTION_APP_LOCALE_SETTINGS);
                settings.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(settings);
            } else {
                // The dialog rows come from R.array.languages while the codes are held in this
                // list. The listener gets the list and the clicked row index. Both must keep the
                // same order and length, or a row will select the wrong code.
                ArrayList<LanguageItem> langItemList = new ArrayList<>();
                langItemList.add(new LanguageItem("en"));
                langItemList.add(new LanguageItem("sq"));
                langItemList.add(new LanguageItem("am"));
                langItemList.add(new LanguageItem("ar"));
                langItemList.add(new LanguageItem("az"));
                langItemList.add(new LanguageItem("be"));
                langItemList.add(new LanguageItem("bn"));
                langItemList.add(new LanguageItem("bs"));
                langItemList.add(new LanguageItem("bg"));
                langItemList.add(new LanguageItem("km"));
                langItemList.add(new LanguageItem("ca"));
                langItemList.add(new LanguageItem("zh"));
                langItemList.add(new LanguageItem("hr"));
                langItemList.add(new LanguageItem("cs"));
                langItemList.add(new LanguageItem("da"));
                langItemList.add(new LanguageItem("nl"));
                langItemList.add(new LanguageItem("et"));
                langItemList.add(new LanguageItem("fil"));
                langItemList.add(new LanguageItem("fi"));
                langItemList.add(new LanguageItem("fr"));
                langItemList.add(new LanguageItem("ka"));
                langItemList.add(new LanguageItem("de"));
                langItemList.add(new LanguageItem("el"));
                langItemList.add(new LanguageItem("gu"));
                langItemList.add(new LanguageItem("ht"));
                langItemList.add(new LanguageItem("iw"));
                langItemList.add(new LanguageItem("hi"));
                langItemList.add(new LanguageItem("hu"));
                langItemList.add(new LanguageItem("is"));
                langItemList.add(new LanguageItem("in"));
                langItemList.add(new LanguageItem("it"));
                langItemList.add(new LanguageItem("ja"));
                langItemList.add(new LanguageItem("kk"));
                langItemList.add(new LanguageItem("ko"));
                langItemList.add(new LanguageItem("ky"));
                langItemList.add(new LanguageItem("lv"));
                langItemList.add(new LanguageItem("lt"));
                langItemList.add(new LanguageItem("mk"));
                langItemList.add(new LanguageItem("mg"));
                langItemList.add(new LanguageItem("ms"));
                langItemList.add(new LanguageItem("mr"));
                langItemList.add(new LanguageItem("mn"));
                langItemList.add(new LanguageItem("ne"));
                langItemList.add(new LanguageItem("nb"));
                langItemList.add(new LanguageItem("om"));
                langItemList.add(new LanguageItem("fa"));
                langItemList.add(new LanguageItem("pl"));
                langItemList.add(new LanguageItem("pt"));
                langItemList.add(new LanguageItem("pa"));
                langItemList.add(new LanguageItem("ro"));
                langItemList.add(new LanguageItem("ru"));
                langItemList.add(new LanguageItem("sr"));
                langItemList.add(new LanguageItem("sk"));
                langItemList.add(new LanguageItem("sl"));
                langItemList.add(new LanguageItem("es"));
                langItemList.add(new LanguageItem("sw"));
                langItemList.add(new LanguageItem("sv"));
                langItemList.add(new LanguageItem("tg"));
                langItemList.add(new LanguageItem("ta"));
                langItemList.add(new LanguageItem("te"));
                langItemList.add(new LanguageItem("th"));
                langItemList.add(new LanguageItem("ti"));
                langItemList.add(new LanguageItem("tr"));
                langItemList.add(new LanguageItem("tk"));
                langItemList.add(new LanguageItem("uk"));
                langItemList.add(new LanguageItem("ur"));
                langItemList.add(new LanguageItem("uz"));
                langItemList.add(new LanguageItem("vi"));
                final String[] options = MainActivity.this.getResources().getStringArray(R.array.languages);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setItems(options, new DialogOptionListener(this, langItemList, 0));
                builder.setPositiveButton(R.string.done, new DismissListener(1));
                builder.create().show();
            }

            return true;
        } else if (id == R.id.action_exit) {
            // Exit closes every activity of the task's affinity, as the Back handler does.
            finishAffinity();
            return true;
        }

        // Ids not matched above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStop() {
        // Stops the banner after the framework stop, guarded as in the other lifecycle callbacks.
        super.onStop();
        if (adManager != null) {
            AdBanner adBanner = adManager.adBanner;
            if (adBanner != null) {
                adBanner.onStop();
            }
        }
    }

    @Override
    public final void onStart() {
        // onStart follows onCreate, so the ad manager exists here unless onCreate threw before
        // building it.
        super.onStart();
        if (adManager != null) {
            AdBanner adBanner = adManager.adBanner;
            if (adBanner != null) {
                adBanner.onStart();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // These properties point Apache POI's own StAX lookup keys and the standard javax keys at
        // the Aalto implementations. They are set before any XML factory is created, so later
        // lookups find them.
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
        // Override the default StAX factories
        System.setProperty("javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");

        // Bind the layout's views, failing on the first missing required one
        View root = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        LinearLayout adLayoutView = ViewBindings.findChildViewById(root, R.id.ad_layout);
        LinearLayout adSpaceView = ViewBindings.findChildViewById(root, R.id.ad_space);
        AppBarLayout appBar = ViewBindings.findChildViewById(root, R.id.app_bar);
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, R.id.constraintLayout);
        ImageView logoImage = ViewBindings.findChildViewById(root, R.id.imageView);
        MaterialCardView processedFilesCard = ViewBindings.findChildViewById(root, R.id.processed_files_card);
        Button selectButton = ViewBindings.findChildViewById(root, R.id.select_btn);
        MaterialCardView selectImageCard = ViewBindings.findChildViewById(root, R.id.select_image_card);
        TextView textView = ViewBindings.findChildViewById(root, R.id.textView);
        TextView textView2 = ViewBindings.findChildViewById(root, R.id.textView2);
        TextView textView45 = ViewBindings.findChildViewById(root, R.id.textView45);
        Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        // Only the first null view, in the order checked, is reported. The exception names its
        // resource so a layout that lacks a view fails at once with a clear message.
        int missingId = 0;
        if (adLayoutView == null) {
            missingId = R.id.ad_layout;
        } else if (adSpaceView == null) {
            missingId = R.id.ad_space;
        } else if (appBar == null) {
            missingId = R.id.app_bar;
        } else if (constraintLayout == null) {
            missingId = R.id.constraintLayout;
        } else if (logoImage == null) {
            missingId = R.id.imageView;
        } else if (processedFilesCard == null) {
            missingId = R.id.processed_files_card;
        } else if (selectButton == null) {
            missingId = R.id.select_btn;
        } else if (selectImageCard == null) {
            missingId = R.id.select_image_card;
        } else if (textView == null) {
            missingId = R.id.textView;
        } else if (textView2 == null) {
            missingId = R.id.textView2;
        } else if (textView45 == null) {
            missingId = R.id.textView45;
        } else if (toolbar == null) {
            missingId = R.id.toolbar;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Only six of the checked views are kept in the binding. The ad layout and ad space are
        // found again by id after setContentView.
        binding = new CardToolbarBinding((ConstraintLayout) root, logoImage, processedFilesCard, selectButton, selectImageCard, toolbar);
        setContentView(root);

        setSupportActionBar(binding.toolbar);

        StoragePicker picker = new StoragePicker(this);
        View topCard, bottomCard;
        topCard = binding.cardTop;
        bottomCard = binding.cardBottom;

        // The logo gets a sixth of the screen width and is 1.5 times as tall. A 1080 px wide
        // screen gives 180 by 270 px.
        int width = AppHelper.getScreenSize(MainActivity.this).x;

        int leftOverSpace = width / 6;
        int widthy = leftOverSpace;
        // 4:6 -> 2:3 ratio
        int heighty = (widthy * 3) / 2;

        binding.logoImage.getLayoutParams().width = widthy;
        binding.logoImage.getLayoutParams().height = heighty;

        final SharedPreferences sharedPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        // The limit is worked out once per install; the flag keeps this block from running again.
        if (!sharedPrefs.getBoolean("FILE_LIMIT_CALCULATED", false)) {
            memoryLimits = new DetailRows(this);
            final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            final ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            // totalMem is the device's total RAM in bytes, which sets the tier for the limit.
            final long memAvailable = memInfo.totalMem;
            String str1 = "";
            if (memAvailable < 1024L) {
                str1 = memAvailable + " B";
            } else {
                // z is the power of 1024 for the unit: the index of the highest set bit divided by
                // 10. For 4,000,000,000 bytes the highest bit is 31, so z is 3 and the unit letter
                // is G. The value is 4e9 / 2^30, formatted as "3.7 GB". Locale.US keeps the
                // decimal point a dot so the parse below works.
                int z = (63 - Long.numberOfLeadingZeros(memAvailable)) / 10;
                str1 = String.format(Locale.US, "%.1f %sB", (double)memAvailable / (1L << (z * 10)), " KMGTPE".charAt(z));
            }
            // Only the number before the space is kept, so "3.7 GB" becomes 3.7 and the unit
            // letter is dropped.
            double memory1 = Double.parseDouble(str1.split(" ")[0]);
            // Entries are tried in list order, and the first one not below memory1 sets the limit
            // in MB: 2 gives 20, 3 gives 30, 4 gives 50, 6 gives 100, and the last entry gives
            // 125 to whatever the entries before it did not take, so a limit is always stored.
            for (int i = 0; i < memoryLimits.size(); i++) {
                // Each entry is cast from the list's element type to double. For example, if the
                // entries run 2, 3, 4, 6, then 3.7 skips 2 and 3 and stops at 4, storing 50 MB.
                double memoryLim = (double) memoryLimits.get(i);
                if (memoryLim == 2) {
                    if (memory1 <= memoryLim) {
                        AppHelper.setFileSizeLimit(this, 20);
                        break;
                    }
                } else if (memoryLim == 3) {
                    if (memory1 <= memoryLim) {
                        AppHelper.setFileSizeLimit(this, 30);
                        break;
                    }
                } else if (memoryLim == 4) {
                    if (memory1 <= memoryLim) {
                        AppHelper.setFileSizeLimit(this, 50);
                        break;
                    }
                } else if (memoryLim == 6) {
                    if (memory1 <= memoryLim) {
                        AppHelper.setFileSizeLimit(this, 100);
                        break;
                    }
                } else {
                    AppHelper.setFileSizeLimit(this, 125);
                    break;
                }
            }
            // Logs the stored limit read back through AppHelper, to check the value that was
            // written.
            Log.d("limit", String.valueOf(AppHelper.getFileSizeLimit(this)));
            final SharedPreferences.Editor editor = sharedPrefs.edit();
            // apply writes the flag in the background. The next launch still reads it from the
            // in-memory preferences and skips the block.
            editor.putBoolean("FILE_LIMIT_CALCULATED", true);
            editor.apply();
        }

        // The bottom card and the action button share the same picker but get ChoiceClickListener
        // with the different codes 0 and 1. The top card gets its own saved-files listener.
        bottomCard.setOnClickListener(new ChoiceClickListener(this, picker, 0));
        topCard.setOnClickListener(new SavedFilesClickListener(this, 2));
        binding.actionButton.setOnClickListener(new ChoiceClickListener(this, picker, 1));
        LinearLayout adLayout = this.findViewById(R.id.ad_layout);
        // The ad manager is built after setContentView, so findViewById here returns the views of
        // the inflated layout.
        adManager = new AdManager(this, adLayout);
        adManager.adSpace = findViewById(R.id.ad_space);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Hands the ad manager a listener that is told when the action bar's overflow menu
            // opens or closes.
            supportActionBar.addOnMenuVisibilityListener(new AdMenuVisibilityListener(adManager));
        }
        // Interstitials are enabled before loadAd so that this load call can include them.
        adManager.interstitialEnabled = true;
        adManager.loadAd();

        if (appRater == null) {
            appRater = new AppRater(this);
            // The prompt needs at least two launches and at least one day since the first launch,
            // both checked below.
            appRater.daysUntilPrompt = 1; // RATER_DAYS_LIMIT
            appRater.launchesUntilPrompt = 2; // RATER_LAUNCH_COUNT

            AppRater.appTitle = getString(R.string.app_name).toLowerCase(Locale.getDefault());
            // Rater state lives in its own "apprater" preferences file, opened through AppRater's
            // static activity field.
            final SharedPreferences prefs = AppRater.activity.getSharedPreferences("apprater", 0);
            if (prefs.getBoolean("dontshowagain", false)) {
                appRater = null;
            } else {
                final SharedPreferences.Editor editor = prefs.edit();
                // Increment launch counter
                final long launch_count = prefs.getLong("launch_count", 0) + 1;
                editor.putLong("launch_count", launch_count);
                // Get date of first launch
                Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
                // A stored 0 means no first launch is recorded yet, so the current time becomes
                // the first-launch date.
                if (date_firstLaunch == 0) {
                    date_firstLaunch = System.currentTimeMillis();
                    editor.putLong("date_firstlaunch", date_firstLaunch);
                }
                if (launch_count >= appRater.launchesUntilPrompt) {
                    // The day count becomes milliseconds in int arithmetic: 1 × 24 × 60 × 60 ×
                    // 1000 = 86,400,000. A first launch at time T therefore prompts from T plus
                    // 86,400,000 ms onward, on the second or later launch.
                    if (System.currentTimeMillis() >= date_firstLaunch + (appRater.daysUntilPrompt * 24 * 60 * 60 * 1000)) {
                        final Activity activity = AppRater.activity;
                        final ImageView imageView = new ImageView(activity);
                        imageView.setImageResource(R.drawable.rating);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setView(imageView);
                        builder.setMessage("\n"+ activity.getString(R.string.rate_message_one) +" "+ AppRater.appTitle +" , "+ activity.getString(R.string.rate_message_two) + "\n\n" + activity.getString(R.string.rate_message_three));
                        builder.setTitle(activity.getResources().getString(R.string.rate_app));
                        // The no-thanks, don't-ask and rate buttons and the image click all get
                        // the rater. The last three also get this same editor, so their edits
                        // share it with the counter and date.
                        builder.setNegativeButton(activity.getResources().getString(R.string.no_thanks), new NegativeClickListener(appRater, 0));
                        builder.setNeutralButton(activity.getResources().getString(R.string.dontask), new DialogOptionListener(appRater, editor));
                        // The leading spaces in the rate label are part of the button text.
                        builder.setPositiveButton("          " + activity.getResources().getString(R.string.rate), new RatePositiveListener(appRater, 0, activity, editor));
                        // The dialog is stored on the rater and shown unless the activity is
                        // already gone.
                        appRater.dialog = builder.create();
                        if (!activity.isDestroyed()) {
                            appRater.dialog.show();
                        }
                        // The image's click listener is set after the dialog is built and shown.
                        // It still takes effect because the listener is attached to the same
                        // ImageView object that the dialog shows.
                        imageView.setOnClickListener(new RateClickListener(appRater, activity, editor));
                    }
                }
                // commit writes at once. This saves the launch count, and on the first launch the
                // date, before onCreate returns.
                editor.commit();
            }
        }

    }
}
