/*
 * Stands in for media3's AudioProcessor (plain stand-in): the type of the audio steps an edited
 * item carries; the project passes none.
 */
package androidx.media3.common.audio;

public interface AudioProcessor {
}
