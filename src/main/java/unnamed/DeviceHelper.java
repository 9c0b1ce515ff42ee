/*
 * Device facts for the camera, tied to a Context; PROVIDER hands one out for a given Context.
 */
package unnamed;

import android.content.Context;

public class DeviceHelper {
    public static final DeviceHelper PROVIDER = new DeviceHelper(null);
    public final Context context;

    public DeviceHelper(Context context) {
        this.context = context;
    }

    public DeviceHelper obtain(Context context) {
        return new DeviceHelper(context);
    }
}
