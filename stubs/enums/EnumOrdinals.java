// Stand-in for the ad SDK's enum ordinal table: device category 1..3 to index 0..2.
package enums;

public final class EnumOrdinals {
    public static int ordinal(int category) {
        return category - 1;
    }
}
