/*
 * Stands in for media3's ProgressHolder (working replacement for the members used): receives
 * an export's progress in percent.
 */
package androidx.media3.transformer;

public final class ProgressHolder {
    public int progress;
}
