// Stand-in for the ad SDK's output table: 1 where a device category has no output device.
package state;

public final class OutputSwitchMap {
    // Index 0 is a television box (its screen is external), 1 a phone or tablet, 2 anything else.
    public static final int[] mapping = {1, 0, 0};
}
