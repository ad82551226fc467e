/*
 * Connects a remove-ads button to DeferredTask: a click passes the clicked view, this prompt and
 * its type number to a new task.
 */
package ads;

import android.view.View;

import app.support.DeferredTask;
import henry.app.money.GoogleInAppBillingActivity;

/**
 * A button of the remove-ads screen; the DeferredTask type (8 buy, any other close) does the work.
 */
public final class PurchasePrompt implements View.OnClickListener {
    public final GoogleInAppBillingActivity activity;
    public final int type;

    public PurchasePrompt(GoogleInAppBillingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // run() is called directly, not posted, so the task's work happens inside this click
        // callback on the main thread.
        new DeferredTask(view, this, type).run();
    }
}
