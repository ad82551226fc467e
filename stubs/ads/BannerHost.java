// Stand-in for the ad SDK's banner host: keeps the loader of the banner currently shown.
package ads;

import core.BannerLoader;

public final class BannerHost {
    public BannerLoader loader;
}
