/*
 * Stands in for media3's ExportException (plain stand-in): the failure an export reports to
 * its listeners.
 */
package androidx.media3.transformer;

public final class ExportException extends Exception {
}
