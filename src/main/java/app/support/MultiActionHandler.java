/*
 * One class serves several callback roles, and the integer type picks the branch used by each
 * interface method. type also fixes which class target must hold: an int array for screen
 * locations, a nested processor for ad-root walks, a CompletableDeferred for purchase results, an
 * executor for response delivery, a product list, or an activity or banner fallback. The view
 * methods work with TreeWalker. processChildren hands each child or root back to the walker
 * together with a processor, and buildViewJson produces the JSON for one view. The intent and
 * activity-result methods copy incoming images and start the details screen or close the billing
 * proxy.
 */
package app.support;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.documentfile.provider.DocumentFile;

import ads.BannerFallback;
import ads.BannerHost;
import banner.FallbackBanner;
import core.AdSession;
import core.BannerLoader;
import enums.EnumOrdinals;
import helpers.Utils;
import processor.ChildCallback;
import processor.NodeProcessor;
import registry.AdSessionRegistry;
import state.JsonStates;
import state.OutputSwitchMap;
import tasks.Task;
import util.Common;
import util.Strings;
import volley.HandlerExecutor;
import volley.Request;
import volley.Response;
import volley.ResponseDeliveryRunnable;
import walker.TreeWalker;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;
import com.startapp.sdk.ads.banner.BannerListener;

import henry.app.money.GoogleInAppBillingActivity;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import henry.exif.viewer.editor.ui.MainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlinx.coroutines.CompletableDeferred;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiActionHandler implements ActivityResultCallback, NodeProcessor, BannerListener, Task
{
    /**
     * A type used with the wrong target class fails with ClassCastException only when the method
     * is called.
     */
    public final int                    type;
    /**
     * This field is not final because setProductList replaces it after construction.
     */
    public Object target;

    public MultiActionHandler() {
        this.type = 2;
    }

    /**
     * Type 1 keeps one PricingPhase for each JSON object in the array. Non-object entries are
     * skipped, and a null array gives an empty list, so target is never null here.
     */
    public MultiActionHandler(JSONArray actionsJsonArray) {
        this.type = 1;
        final ArrayList<PricingPhase> transformedActions = new ArrayList<PricingPhase>();
        if (actionsJsonArray == null) {
            this.target = transformedActions;
            return;
        }
        for (int i = 0; i < actionsJsonArray.length(); ++i) {
            final JSONObject actionJson = actionsJsonArray.optJSONObject(i);
            if (actionJson != null) {
                final PricingPhase adActionKt = new PricingPhase(actionJson);
                transformedActions.add(adActionKt);
            }
        }
        this.target = transformedActions;
    }
    
    /**
     * Case 7 has no break and falls into case 0's break. Type 7 keeps a two-element int array,
     * type 0 keeps the default null, and every other type sets null explicitly.
     */
    public MultiActionHandler(final int type) {
        this.type = type;
        switch (this.type) {
            case 7: {
                this.target = new int[2];
            }
            case 0: {
                break;
            }
            default: {
                this.target = null;
                break;
            }
        }
    }
    
    public MultiActionHandler(final Object obj, final int i) {
        this.type = i;
        this.target = obj;
    }
    
    /**
     * Type 4 wraps the handler in an executor, which deliverResponse posts to.
     */
    public MultiActionHandler(Handler handler) {
        this.type = 4;
        this.target = new HandlerExecutor(handler);
    }
    
    /**
     * Outside type 6, target must be an int[2] because getLocationOnScreen writes x and y into it;
     * that one array is reused on every call. A null view gives an all-zero rectangle.
     */
    public final JSONObject buildViewJson(View view) {
        switch (type) {
            default: {
                if (view == null) {
                    return JsonStates.create(0, 0, 0, 0);
                }
                final int width = view.getWidth();
                final int height = view.getHeight();
                view.getLocationOnScreen((int[])target);
                final int x = ((int[])target)[0];
                final int y = ((int[])target)[1];
                return JsonStates.create(x, y, width, height);
            }
            case 6: {
                final JSONObject json = JsonStates.create(0, 0, 0, 0);
                final int currentModeType = Utils.uiModeManager.getCurrentModeType();
                // Only mode 4 (UiModeManager's television) reaches Common.tvCategory. Mode 1 makes
                // the inner value 2, not 1, so it gives category 2, and any other mode gives 3,
                // which also gives 2.
                final int deviceCategory = ((currentModeType != 1) ? ((currentModeType != 4) ? 3 : 1) : 2) == 1 ? Common.tvCategory : 2;
                // The flag is true only when the map entry at that category's ordinal equals 1.
                final boolean noOutputDevice = OutputSwitchMap.mapping[EnumOrdinals.ordinal(deviceCategory)] == 1;
                try {
                    json.put("noOutputDevice", noOutputDevice);
                }
                catch (JSONException ex) {
                    // A failed put is logged, and the all-zero object is still returned.
                    Utils.logError("Error with setting output device status", ex);
                }
                return json;
            }
        }
    }

    public final void processChildren(View view, JSONObject json, ChildCallback callback, boolean orderByZ, boolean recursive) {
        switch (type) {
            case 6: {
                // Collect the root views of all visible ad views, sorted by their Z value
                final ArrayList<View> rootViews = new ArrayList<>();
                // Without a registry no roots are collected and nothing is visited.
                final AdSessionRegistry registry = AdSessionRegistry.instance;
                if (registry != null) {
                    final Collection sessions = registry.getAdSessions();
                    final IdentityHashMap<View, View> seenRoots = new IdentityHashMap<>(sessions.size() * 2 + 3);
                    for (final AdSession session : (Collection<AdSession>) sessions) {
                        // Sessions whose view reference returns null are skipped.
                        final View adView = (View) session.adViewRef.get();
                        if (adView == null) {
                            continue;
                        }
                        boolean visible = false;
                        if (adView.isAttachedToWindow() && adView.isShown()) {
                            View current = adView;
                            // Climbs through each View parent. Reaching a null parent means no
                            // level had alpha 0, so the ad counts as visible; any fully
                            // transparent level ends the climb with visible false.
                            while (true) {
                                if (current == null) {
                                    visible = true;
                                    break;
                                }
                                if (current.getAlpha() == 0.0F) {
                                    break;
                                }
                                final ViewParent parent = current.getParent();
                                current = parent instanceof View ? (View) parent : null;
                            }
                        }
                        if (visible) {
                            final View rootView = adView.getRootView();
                            // Identity keys ensure each root object is visited once even when
                            // several ads share a window.
                            if (rootView != null && !seenRoots.containsKey(rootView)) {
                                seenRoots.put(rootView, rootView);
                                final float z = rootView.getZ();
                                int index = rootViews.size();
                                // Insertion keeps rootViews in ascending Z order. The strict
                                // comparison places a root after earlier roots with equal Z, so
                                // ties keep session order. Example: Z values 1, 0, 1 are visited
                                // as second, first, third.
                                while (index > 0 && rootViews.get(index - 1).getZ() > z) {
                                    index--;
                                }
                                rootViews.add(index, rootView);
                            }
                        }
                    }
                }
                // Roots are walked with target as the processor, not this handler, so a type 6
                // handler needs another NodeProcessor in target.
                for (final View rootView : rootViews) {
                    ((TreeWalker) callback).visit(rootView, (NodeProcessor) target, json, recursive);
                }
                return;
            }
            default: {
                // Views that are not groups have no children, so nothing is visited.
                if (view instanceof ViewGroup) {
                    final ViewGroup group = (ViewGroup) view;
                    if (orderByZ) {
                        // Children are bucketed by Z, and the buckets are visited in ascending Z
                        // with child index order kept inside each bucket. Example: children with Z
                        // 2, 0, 2 are visited in index order 1, 0, 2.
                        final HashMap<Float, ArrayList<View>> childrenByZ = new HashMap<>();
                        for (int i = 0; i < group.getChildCount(); i++) {
                            final View child = group.getChildAt(i);
                            ArrayList<View> sameZ = childrenByZ.get(child.getZ());
                            if (sameZ == null) {
                                sameZ = new ArrayList<>();
                                childrenByZ.put(child.getZ(), sameZ);
                            }
                            sameZ.add(child);
                        }
                        final ArrayList<Float> zValues = new ArrayList<>(childrenByZ.keySet());
                        Collections.sort(zValues);
                        // Each child is passed back with this handler as the processor, so the
                        // walker can call processChildren again for deeper levels.
                        final Iterator<Float> iterator = zValues.iterator();
                        while (iterator.hasNext()) {
                            for (final View child : childrenByZ.get(iterator.next())) {
                                ((TreeWalker) callback).visit(child, this, json, recursive);
                            }
                        }
                    } else {
                        // Without orderByZ, children are visited in plain index order.
                        for (int i = 0; i < group.getChildCount(); i++) {
                            final View child = group.getChildAt(i);
                            ((TreeWalker) callback).visit(child, this, json, recursive);
                        }
                    }
                }
                return;
            }
        }
    }
    
    /**
     * Wraps both values in a PurchasesResult and completes the deferred held in target, which
     * resumes anything awaiting it. Both arguments go through Utils.checkNotNull first.
     */
    public final void complete2(BillingResult billingResult, final List list) {
    	Utils.checkNotNull(billingResult);
    	Utils.checkNotNull(list);
    	PurchasesResult result = new PurchasesResult(billingResult, list);
    	((CompletableDeferred)target).complete(result);
    }
    
    /**
     * Marking and tagging happen on the calling thread before the handoff; the delivery runnable,
     * with the optional task, then runs on target's executor.
     */
    public final void deliverResponse(final Request request, final Response response, final DeferredTask runnable) {
        request.markDelivered();
        request.addMarker("post-response");
        ((Executor) target).execute(new ResponseDeliveryRunnable(request, response, runnable));
    }
    
    /**
     * Types are gathered while ignoring play_pass_subs, so that type may mix with one other type:
     * inapp, inapp, play_pass_subs passes, while inapp with subs throws. The outer loop runs only
     * once.
     */
    public final void setProductList(ArrayList productList) {
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet<>();
        Iterator iterator = productList.iterator();
        while (true) {
            QueryProduct productDetails;
            while (iterator.hasNext()) {
                productDetails = (QueryProduct)iterator.next();
                if (!"play_pass_subs".equals(productDetails.productType)) {
                    productTypes.add(productDetails.productType);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            break;
        }
        // target is replaced only after both checks pass, so a rejected list leaves the previous
        // value in place.
        target = zzaf.zzj(productList);
    }
    
    /**
     * Handles only VIEW and SEND intents. Each incoming URI is copied into files/exif_viewer under
     * the name Exif_ plus a yyyyMMdd_HHmmss timestamp plus the extension. The activity's imageUri
     * then points at that copy, and the preview is reloaded.
     */
    public final void handleIncomingIntent() {
        final Intent intent = ((ImageDetailsActivity)target).getIntent();
        if (intent != null && intent.getAction() != null &&
                (intent.getAction().equals(Intent.ACTION_VIEW) || intent.getAction().equals(Intent.ACTION_SEND))) {
            final ImageDetailsActivity activity = (ImageDetailsActivity) target;
            // Without clip data, the single URI comes from getData; otherwise every clip item is
            // handled.
            if (intent.getClipData() == null) {
                activity.imageFile = DocumentFile.fromSingleUri(activity, activity.imageUri = intent.getData());
                final File directory = new File(activity.getFilesDir() + "/exif_viewer");
                if (!directory.exists()) {
                    // mkdir creates only this last level, inside the app's files directory.
                    directory.mkdir();
                }
                final String extension = Utils.getFileExtension(activity, activity.imageUri);
                final String name = activity.imageFile.getName();
                // Throws NullPointerException when the document reports no name, which happens
                // before any copy is made.
                Objects.requireNonNull(name);
                final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                final File copy = new File(directory, Strings.concat("Exif_", timestamp, extension));
                // The copy reads the original URI, so it must run before imageUri is switched to
                // the copy.
                activity.copyUriToFile(activity.imageUri.toString(), copy.getPath());
                activity.imageUri = Uri.fromFile(copy);
                activity.loadImagePreview(activity.executor, activity.mainHandler);
            } else {
                final ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        final ClipData.Item item = clipData.getItemAt(i);
                        if (item != null) {
                            // Each item overwrites imageFile and imageUri, so after the loop
                            // they refer to the last item.
                            activity.imageFile = DocumentFile.fromSingleUri(activity, activity.imageUri = item.getUri());
                            final File directory = new File(activity.getFilesDir() + "/exif_viewer");
                            if (!directory.exists()) {
                                directory.mkdir();
                            }
                            final String extension = Utils.getFileExtension(activity, activity.imageUri);
                            final String name = activity.imageFile.getName();
                            Objects.requireNonNull(name);
                            final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                            final File copy = new File(directory, Strings.concat("Exif_", timestamp, extension));
                            activity.copyUriToFile(activity.imageUri.toString(), copy.getPath());
                            activity.imageUri = Uri.fromFile(copy);
                            // The preview is reloaded once for each item.
                            activity.loadImagePreview(activity.executor, activity.mainHandler);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityResult(final Object input) {
        switch (type) {
            default: {
                // Default branch: target is a MainActivity, and the picked URI is passed on under
                // the uri extra to open ImageDetailsActivity.
                final Uri imageUri = (Uri)input;
                final Intent intent = new Intent(((MainActivity)target), ImageDetailsActivity.class);
                intent.putExtra("uri", imageUri);
                ((MainActivity)target).startActivity(intent);
                return;
            }
            case 3: {
                final ActivityResult activityResult = (ActivityResult)input;
                final ProxyBillingActivity proxyActivity = (ProxyBillingActivity) target;
                final Intent data = activityResult.getData();
                // The response code read from the result data is forwarded to the proxy's result
                // receiver, if one is set. It is sent with the data's extras, or with a null
                // bundle when no data came back.
                final int zzc = zzb.zzc(data, "ProxyBillingActivity");
                final ResultReceiver d = proxyActivity.d;
                if (d != null) {
                    Bundle bundle;
                    if (data == null) {
                        bundle = null;
                    }
                    else {
                        bundle = data.getExtras();
                    }
                    d.send(zzc, bundle);
                }
                // Logs unless the result code is RESULT_OK (-1) and the response code is 0; the
                // proxy activity finishes in every case.
                if (activityResult.getResultCode() != -1 || zzc != 0) {
                    zzb.zzk("ProxyBillingActivity", "Alternative billing only dialog finished with resultCode " + activityResult.getResultCode() + " and billing's responseCode: " + zzc);
                }
                proxyActivity.finish();
                return;
            }
        }
    }
    /**
     * Builds a new loader for the same activity and container and gives it the old host. The
     * fallback banner loads, with a type 8 handler as its listener, only when ads should show, a
     * container exists and the loader has a banner. The host's loader is replaced in every case.
     */
    @Override public final void onFailedToReceiveAd(View view){
        final BannerFallback fallback = (BannerFallback) target;
        final BannerLoader loader = new BannerLoader(fallback.activity, fallback.container);
        final BannerHost successFallback = ((BannerFallback) target).host;
        loader.host = successFallback;
        final Activity activity = (Activity) loader.activity;
        if (GoogleInAppBillingActivity.shouldShowAds(activity)) {
            if ((LinearLayout) loader.container != null) {
                if (GoogleInAppBillingActivity.shouldShowAds(activity)) {
                    final FallbackBanner bannerBridge = (FallbackBanner) loader.bannerAd;
                    if (bannerBridge != null) {
                        bannerBridge.listener = new MultiActionHandler(loader, 8);
                        bannerBridge.load();
                    }
                }
            }
            GoogleInAppBillingActivity.shouldShowAds(activity);
        }
        successFallback.loader = loader;
    }

    /**
     * The remaining banner events need no action.
     */
    @Override public final void onClick(View view){}
    @Override public final void onImpression(View view){}
    @Override public final void onReceiveAd(View view){}
}
