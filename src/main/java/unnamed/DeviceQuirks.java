/*
 * The quirks of the device as a whole, as opposed to one camera's. No device rules are known on
 * this host, so the set starts empty.
 */
package unnamed;

public final class DeviceQuirks {
    private static QuirkSet quirks = new QuirkSet();

    private DeviceQuirks() {
    }

    public static QuirkSet get() {
        return quirks;
    }
}
