// Stand-in for the billing client's pricing phase: keeps the JSON object it was read from.
package app.support;

import org.json.JSONObject;

public final class PricingPhase {
    public final JSONObject json;

    public PricingPhase(JSONObject json) {
        this.json = json;
    }
}
