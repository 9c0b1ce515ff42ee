/*
 * Stands in for media3's Muxer (plain stand-in): only its Factory type is used, to hand a muxer
 * choice to the Transformer.
 */
package androidx.media3.muxer;

public interface Muxer {
    interface Factory {
    }
}
