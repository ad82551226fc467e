// Stand-in for the billing client's failure log entry.
package com.google.android.gms.internal.play_billing;

public final class zzhy {
    public final int reason;
    public final int operation;
    public final int responseCode;
    public final String debugMessage;

    public zzhy(int reason, int operation, int responseCode, String debugMessage) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "failure reason=" + reason + " op=" + operation + " code=" + responseCode + " " + debugMessage;
    }
}
