/*
 * The muxer choice handed to a card's Transformer. It adds nothing to Muxer.Factory: the
 * stand-in Transformer writes no file, so it never asks for a muxer.
 */
package unnamed;

import androidx.media3.muxer.Muxer;

public class CardMuxerFactory implements Muxer.Factory {
}
