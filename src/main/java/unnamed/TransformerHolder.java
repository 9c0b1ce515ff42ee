/*
 * A slot for a card's Transformer: its listener is made before the Transformer is built and
 * reads the Transformer from here once it is set.
 */
package unnamed;

import androidx.media3.transformer.Transformer;

public class TransformerHolder {
    public Transformer transformer;
}
