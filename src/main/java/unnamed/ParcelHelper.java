/*
 * Writes parcelables into a Parcel behind a presence flag: 0 for null, marker then the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    /** The flag written before a present Parcelable. */
    public static final int marker = 1;

    private ParcelHelper() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(marker);
        value.writeToParcel(parcel, 0);
    }
}
