/*
 * Stands in for media3's ExportResult (plain stand-in): what an export reports when it ends;
 * the project reads nothing from it.
 */
package androidx.media3.transformer;

public final class ExportResult {
}
