/*
 * Wraps one piece of deferred work as a Runnable, and the integer type picks what run does. Cases
 * 1, 3 and 4 end a billing call with the shared timeout result. Case 2 cancels a slow future, case
 * 5 queues a network request, case 6 destroys a WebView, and the remaining cases run a button
 * action after making a view visible. run casts target and argument without checking, so each type
 * must be built with the matching classes.
 */
package app.support;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import ads.PurchasePrompt;
import rater.RateClickListener;
import util.AppHelper;
import util.Common;
import volley.CacheDispatcher;
import volley.Request;
import webview.WebViewSession;

import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;
import com.limurse.iap.IapConnector;

import henry.app.money.GoogleInAppBillingActivity;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class DeferredTask implements Runnable {
	/**
	 * Selects the branch in run; all three fields are final, so a task's behaviour is fixed when
	 * it is built.
	 */
	public final int type;
	public final Object target;
	public final Object argument;
	
	public DeferredTask(final Object target, Object argument, int type) {
		this.type = type;
		this.target = target;
		this.argument = argument;
	}
	
	/**
	 * Sets the same three fields as the first constructor but takes argument before target; the
	 * fourth parameter is not kept.
	 */
	public DeferredTask(Object argument, Object target, int type, int marker) {
		this.type = type;
		this.argument = argument;
		this.target = target;
	}
	
	/**
	 * Builds a type 6 task that destroys the session's WebView; the session itself is kept as
	 * argument.
	 */
	public DeferredTask(WebViewSession session) {
		type = 6;
        argument = session;
        target = session.webView;
    }
    
	@Override
    public final void run() {
        switch (this.type) {
            case 0: {
                final BillingClientCore client = (BillingClientCore) target;
                final BillingResult result = (BillingResult) argument;
                // Case 0 passes the result to the purchases listener held by the client's
                // broadcast manager, with null in place of a purchase list; with no listener set
                // it only logs.
                if (((PurchasesReceiver) client.broadcastManager.next).purchasesUpdatedListener != null) {
                    ((PurchasesReceiver) client.broadcastManager.next).purchasesUpdatedListener.onPurchasesUpdated(result, null);
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                }
                break;
            }
            case 1: {
                final BillingClientCore client = (BillingClientCore) target;
                final AcknowledgeListener listener = (AcknowledgeListener) argument;
                final ResourceChain logger = client.billingLogger;
                final BillingResult timeout = BillingResults.timeout;
                // The failure event is logged before the listener is called, so it is recorded
                // even if the listener throws.
                logger.logEvent(Common.failureLog(24, 3, timeout));
                listener.onAcknowledgePurchaseResponse(timeout);
                break;
            }
            case 2: {
            	final Future future = (Future ) target;
                // A future that already finished or was cancelled is left alone; otherwise it is
                // cancelled with interruption, and the fallback runs if one was given.
                if (!future.isDone() && !future.isCancelled()) {
                    final Runnable fallback = (Runnable) argument;
                    future.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    if (fallback != null) {
                        fallback.run();
                    }
                }
                break;
            }
            case 3: {
                final BillingClientCore client = (BillingClientCore) target;
                final MultiActionHandler handler = (MultiActionHandler) argument;
                final ResourceChain logger = client.billingLogger;
                final BillingResult timeout = BillingResults.timeout;
                logger.logEvent(Common.failureLog(24, 9, timeout));
                // complete2 completes the handler's deferred target, so the handler here must hold
                // a CompletableDeferred.
                handler.complete2(timeout, zzaf.zzk());
                break;
            }
            case 4: {
                final BillingClientCore client = (BillingClientCore) target;
                final ProductDetailsListener listener = (ProductDetailsListener) argument;
                final ResourceChain logger = client.billingLogger;
                final BillingResult timeout = BillingResults.timeout;
                logger.logEvent(Common.failureLog(24, 7, timeout));
                // The listener receives a new empty list, never null.
                listener.onProductDetailsResponse(timeout, new ArrayList<>());
                break;
            }
            case 5: {
                // put can block; an interrupt while waiting drops the request and restores the
                // thread's interrupt flag.
                try {
                    ((CacheDispatcher) argument).networkQueue.put((Request) target);
                }
                catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
                break;
            }
            case 6: {
                ((WebView) target).destroy();
                break;
            }
            // The dontshowagain flag is written and committed only when the listener has an
            // editor; the dialog is dismissed either way.
            case 7: {
            	((View)target).setVisibility(View.VISIBLE);
            	RateClickListener rateListener = (RateClickListener) argument;
                AppHelper.rateApp(rateListener.context);
                final SharedPreferences.Editor editor = rateListener.editor;
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    rateListener.editor.commit();
                }
                rateListener.appRater.dialog.dismiss();
            	break;
            }
            // The remove-ads purchase starts only while the activity's connector is non-null, and
            // is skipped without notice otherwise.
            case 8: {
            	((View) target).setVisibility(View.VISIBLE);
                final GoogleInAppBillingActivity billingDedicatedActivity = ((PurchasePrompt) argument).activity;
                final IapConnector connector = billingDedicatedActivity.iapConnector;
                if (connector != null) {
                    connector.purchase(billingDedicatedActivity, "exif.editor.remove_ads", null, null);
                }
            	break;
            }
            // Any other type shows the view and then finishes the prompt's activity.
            default: {
            	((View) target).setVisibility(View.VISIBLE);
                ((PurchasePrompt) argument).activity.finish();
            }
        }
    }
}
