/*
 * Holds an object whose meaning depends on kind, so the same two slots, accepted and next, carry
 * whatever each role needs. As a billing logger it attaches a fixed tag and passes entries to a
 * sink. As a broadcast manager it registers and unregisters the purchases receiver under a lock.
 * In other roles it counts a linked chain, renders a slash-separated path, lazily finds a cache
 * directory, subscribes to a source, or builds text. Callers must use only the methods that match
 * the kind they built, because every method casts without checking.
 */
package app.support;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.ContextCompat;

import callback.ChainCallback;
import chain.Segment;
import chain.Source;
import volley.Entry;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhy;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzio;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziv;

import java.io.File;

public final class ResourceChain {
    public Object accepted;

    public int kind;

    public Object next;

    //0
    public ResourceChain(final com.google.android.gms.ads.internal.client.a_2 client) {
        // Kind 0 stores nothing; the client argument is not kept.
        this.kind = 0;
    }

    //1
    public ResourceChain(final Context context, final zzio zzio) {
        // For kind 1, next is the sink every entry goes to, and accepted, when non-null, is
        // attached to each entry.
        this.kind = 1;
        this.next = new BillingLogSink(context);
        this.accepted = zzio;
    }

    //3
    public ResourceChain(final Context context, final PurchasesUpdatedListener listener, final ResourceChain listenerChain) {
        super();
        // For kind 3, accepted is the context used for registration, and next is the receiver
        // whose flag and lock guard it.
        this.kind = 3;
        this.accepted = context;
        this.next = new PurchasesReceiver(this, listener, listenerChain);
    }

    //4
    public ResourceChain(final String s, final Entry entry) {
        // Delegates to the (Object, Object, int) constructor, so the string lands in next and the
        // entry in accepted.
        this(s, entry, 4);
    }

    //12
    public ResourceChain(Source source) {
        this.kind = 12;
        this.next = source;
    }

    //5
    public ResourceChain(final Context context) {
        // accepted starts null, so getCacheFile computes the directory on first use.
        this.kind = 5;
        this.next = context;
        this.accepted = null;
    }

    public ResourceChain(final Object object, final ResourceChain parent, final int n) {
        this.kind =  n;
        this.accepted = object;
        this.next = parent;
    }

    public ResourceChain(final Object object, final Object value, final int n) {
        this.kind =  n;
        this.next = object;
        this.accepted = value;
    }

    public ResourceChain(int i) {
        this.kind =  i;
        switch (kind) {
            case 11: {
                // Pairs a type 7 handler, whose int array serves getLocationOnScreen, with a type
                // 6 handler that walks visible ad roots using the type 7 handler as its processor.
                final MultiActionHandler successFallback = new MultiActionHandler(7);
                this.accepted = successFallback;
                this.next = new MultiActionHandler(successFallback, 6);
                break;
            } default: {
                this.next = null;
                this.accepted = null;
            }
        }
    }

    /**
     * Empty strings are ignored. The first string is kept as is in next, and a second switches to
     * a StringBuilder sized for both. Example: ab, then cd, then e leaves next null and accepted
     * holding abcde.
     */
    public final void appendText(final String str) {
        final int length = str.length();
        if (length > 0) {
            if (next != null) {
                final StringBuilder accepted = new StringBuilder(length + ((String)next).length());
                this.accepted = accepted;
                accepted.append((String)this.next);
                this.next = null;
            }
            if (accepted != null) {
                ((StringBuilder)accepted).append(str);
            }
            else {
                this.next = str;
            }
        }
    }

    public final void connect() {
        ((Source) next).subscribe(new ChainCallback(this));
    }

    /**
     * Computes cacheDir/volley once and caches it in accepted; nothing is created on disk here.
     */
    public final File getCacheFile() {
        File b = (File) accepted;
        if (b == null) {
            b = new File(((Context) next).getCacheDir(), "volley");
            this.accepted = b;
        }
        return b;
    }

    /**
     * Null events are ignored. Any Throwable while building or sending is caught and logged, so a
     * logging failure never reaches the billing call that triggered it.
     */
    public final void logEvent(final zzhy zzhy) {
        if (zzhy == null) {
            return;
        }
        try {
            final zziu v = zziv.zzv();
            if (accepted != null) {
                v.zzk((zzio) accepted);
            }
            v.zzi(zzhy);
            ((BillingLogSink)next).log((zziv) v.zzc());
        }
        catch (Throwable t) {
            zzb.zzk("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Follows the same flow as logEvent, but for purchase events.
     */
    public final void logPurchaseEvent(final zzic zzic) {
        if (zzic == null) {
            return;
        }
        try {
            final zziu v = zziv.zzv();
            if (accepted != null) {
                v.zzk((zzio) accepted);
            }
            v.zzj(zzic);
            ((BillingLogSink)next).log((zziv) v.zzc());
        }
        catch (Throwable t) {
        	zzb.zzk("BillingLogger", "Unable to log.");
        }
    }

    public final void registerBroadcast() {
        final IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        ((Context)accepted).getApplicationContext().getPackageName();
        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        PurchasesReceiver receiver = (PurchasesReceiver) next;
        Context context = (Context) this.accepted;
        // Locking the receiver makes the registered check and its update atomic, so concurrent
        // calls register it at most once.
        synchronized (receiver) {
            if (!receiver.registered) {
                // From API 33, registration goes through ContextCompat with RECEIVER_NOT_EXPORTED.
                if (Build.VERSION.SDK_INT >= 33) {
                    ContextCompat.registerReceiver(context, (PurchasesReceiver) receiver.manager.next, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                }
                else {
                    ((Context) receiver.manager.accepted).getApplicationContext().getPackageName();
                    context.registerReceiver((PurchasesReceiver) receiver.manager.next, filter);
                }
                receiver.registered = true;
            }
        }
    }

    /**
     * Counts this node plus every node reached through next, each of which must be a ResourceChain
     * or null. Example: a chain of three nodes returns 3.
     */
    public final int size() {
        switch (kind) {
            case 6: {
                int i = 1;
                ResourceChain c = (ResourceChain) next;
                while (c != null) {
                    ++i;
                    c = (ResourceChain) c.next;
                }
                return i;
            }
            default: {
                int size = 1;
                ResourceChain c2 = (ResourceChain) next;
                while (c2 != null) {
                    ++size;
                    c2 = (ResourceChain) c2.next;
                }
                return size;
            }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            // A node without a parent gives its segment's name. Otherwise it gives the parent's
            // string, a slash, and the segment's text, so a two-level chain renders as
            // parent/segment.
            case 8: {
                if (accepted == null) return (((Segment) next).name);
                return  (((ResourceChain)accepted).toString() + "/" + (Segment) next);
            } default: {
                return super.toString();
            }
        }
    }

    public final void unregisterBroadcast() {
        PurchasesReceiver receiver = (PurchasesReceiver) next;
        Context context = (Context) accepted;
        synchronized (receiver) {
            // Calling it while unregistered only logs, since the flag keeps it in step with
            // registerBroadcast.
            if (receiver.registered) {
                context.unregisterReceiver((PurchasesReceiver) receiver.manager.next);
                receiver.registered = false;
            }
            else {
                zzb.zzk("BillingBroadcastManager", "Receiver is not registered.");
            }
        }
    }
}
