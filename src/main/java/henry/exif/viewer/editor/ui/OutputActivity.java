/*
 * Lists saved document URIs read from the app's preferences, shows an ad banner, and offers a
 * delete-all confirmation. onCreate inflates the layout and checks each required child view in a
 * fixed order, then builds the binding and toolbar, loads the list, and last creates the ad
 * manager. The lifecycle callbacks forward to the banner only once it exists. onRestart rebuilds
 * the list from the preferences. The delete menu item opens a dialog whose buttons are handled by
 * ResultDialogListener and DismissListener.
 */
package henry.exif.viewer.editor.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import henry.exif.viewer.editor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import ads.AdManager;
import ads.AdMenuVisibilityListener;

import app.binding.TextRecyclerBinding;

import app.exif.callbacks.ResultDialogListener;

import app.files.DismissListener;
import app.files.FileListAdapter;

import util.AppHelper;

public class OutputActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Raw list of URI strings, newest first after loadFiles. The same instance is handed to the
     * adapter, and the delete item checks its size.
     */
    public ArrayList files;
    public FileListAdapter adapter;
    public TextRecyclerBinding binding;
    public TextView emptyView;
    public AdManager ads;

    @Override
    public final void onCreate(Bundle savedState) {

        super.onCreate(savedState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        View root = getLayoutInflater().inflate(R.layout.activity_output, null, false);

        // Track which required view is missing so the error can name it
        int missingId = R.id.ad_layout;
        // Each level moves missingId to the next view before testing it, so a failure leaves
        // missingId naming the first absent view. For example, if ad_layout is present but
        // ad_space is not, missingId stays ad_space.
        if (ViewBindings.findChildViewById(root, R.id.ad_layout) != null) {
            missingId = R.id.ad_space;
            if (ViewBindings.findChildViewById(root, R.id.ad_space) != null) {
                missingId = R.id.app_bar;
                if (ViewBindings.findChildViewById(root, R.id.app_bar) != null) {
                    missingId = R.id.no_files;
                    TextView noFiles = ViewBindings.findChildViewById(root, R.id.no_files);
                    if (noFiles != null) {
                        missingId = R.id.recycler_view;
                        RecyclerView list = ViewBindings.findChildViewById(root, R.id.recycler_view);
                        if (list != null) {
                            missingId = R.id.toolbar;
                            Toolbar bar = ViewBindings.findChildViewById(root, R.id.toolbar);
                            if (bar != null) {

                                // The root is assumed to be a ConstraintLayout; any other root
                                // type throws ClassCastException here.
                                ConstraintLayout layout = (ConstraintLayout) root;
                                binding = new TextRecyclerBinding(layout, noFiles, list, bar);
                                setContentView(layout);

                                setSupportActionBar(binding.toolbar);
                                // setSupportActionBar has just installed the toolbar, so a null
                                // action bar makes requireNonNull throw rather than fail later.
                                Objects.requireNonNull(getSupportActionBar()).show();
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                                emptyView = binding.titleText;
                                recyclerView = binding.recyclerList;
                                // The list must exist before loadFiles, which only appends to it.
                                files = new ArrayList<>();

                                loadFiles();

                                // ads is assigned only after loadFiles, so until this point the
                                // lifecycle callbacks see it as null and skip the banner.
                                ads = new AdManager(this, (LinearLayout) findViewById(R.id.ad_layout));
                                ads.adSpace = (LinearLayout) findViewById(R.id.ad_space);
                                ActionBar actionBar = getSupportActionBar();
                                if (actionBar != null) {
                                    actionBar.addOnMenuVisibilityListener(new AdMenuVisibilityListener(ads));
                                }
                                ads.interstitialEnabled = false;
                                ads.loadAd();
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the nested checks failed. The message ends with the full
        // resource name of the view held in missingId.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Both checks are needed: ads is null if onCreate threw before creating it, and the banner
        // may not be created yet.
        if (ads != null && (ads.adBanner != null))
            ads.adBanner.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (ads != null && (ads.adBanner != null))
            ads.adBanner.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (ads != null && (ads.adBanner != null))
            ads.adBanner.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (ads != null && (ads.adBanner != null))
            ads.adBanner.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (ads != null && (ads.adBanner != null))
            ads.adBanner.onDestroy();
    }

    @Override
    public final void onRestart() {

        super.onRestart();

        //Clear and reload the recyclerview is user comes back
        files = new ArrayList();
        // loadFiles appends, so reusing the old list would duplicate every entry. If nothing is
        // found, the old adapter stays attached but the list is hidden.
        loadFiles();

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // super runs first, so the activity is already finishing when the interstitial is
        // requested.
        if (ads != null) ads.showInterstitial();
    }

    /**
     * Loading the saved files into the list
     */

    public final void loadFiles() {

        // Saved URIs live under preference keys "1" to count. Missing keys and documents that no
        // longer exist are skipped. For example, with count 3 and the document under "2" deleted,
        // the list becomes the URIs from keys 1 and 3.
        int count = AppHelper.getSavedCount(this);
        if (count == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {

            for (int i = 0; i < count; i++) {
                String current = AppHelper.getPref(this, String.valueOf(i + 1));
                if (current != null) {
                    DocumentFile file = DocumentFile.fromSingleUri(this, Uri.parse(current));
                    if (file != null && file.exists()) {
                        files.add(current);
                    }
                }
            }

            // The empty view also appears when every saved entry was skipped, not only when count
            // is zero.
            if (files.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Keys rise in save order, so reversing puts the highest key first: [1, 3] becomes
                // [3, 1].
                Collections.reverse(files);
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OutputActivity.this);
                recyclerView.setLayoutManager(linearLayoutManager);
                // A new adapter is built on each load, wrapping the same list that the activity
                // holds.
                adapter = new FileListAdapter(files, OutputActivity.this);
                recyclerView.setAdapter(adapter);
            }
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.delete, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Home acts like Back, including the interstitial request, and then still falls through to
        // super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        if (item.getItemId() == R.id.delete) {

            // The dialog opens only when there are files. Result code 1 goes to the positive
            // listener and 4 to the negative one.
            if (files.size() != 0) {

                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.delete_all_files)
                        .setTitle(R.string.delete)
                        .setPositiveButton(R.string.okay, new ResultDialogListener(this, 1))
                        .setNegativeButton(R.string.cancel, new DismissListener(4)).create();
                dialog.show();

            }

        }

        // super is always called, even for items handled above, so its result is what gets
        // returned.
        return super.onOptionsItemSelected(item);

    }

}
