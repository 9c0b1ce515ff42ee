/*
 * The quirks of the device as a whole, as opposed to one camera's. No device rules are known on
 * this host, so the set starts empty and the host sets the device's quirks.
 */
package unnamed;

public final class DeviceQuirks {
    public static QuirkSet quirks = new QuirkSet();

    private DeviceQuirks() {
    }

    public static QuirkSet get() {
        return quirks;
    }
}
