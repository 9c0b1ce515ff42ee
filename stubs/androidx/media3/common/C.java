/*
 * Stands in for media3's C constants (plain stand-in): the track types that pick what an
 * edited sequence carries.
 */
package androidx.media3.common;

public final class C {
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }
}
