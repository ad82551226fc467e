// Stand-in for the ad SDK's session registry: the ad sessions currently open.
package registry;

import core.AdSession;

import java.util.ArrayList;
import java.util.Collection;

public final class AdSessionRegistry {
    public static final AdSessionRegistry instance = new AdSessionRegistry();
    public final ArrayList<AdSession> sessions = new ArrayList<>();

    public Collection<AdSession> getAdSessions() {
        return sessions;
    }
}
