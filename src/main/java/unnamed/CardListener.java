/*
 * Ends a question card export: takes its Transformer out of the encoder's set, deletes the
 * rendered temporary card (if any) and answers the call, with the output path on success.
 */
package unnamed;

import androidx.media3.transformer.Composition;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;

import java.io.File;

public class CardListener implements Transformer.Listener {
    public final CardSpec spec;
    public final CardEncoder encoder;
    public final File tempCard;
    public final TransformerHolder holder;
    public final ResultCallback callback;

    public CardListener(CardSpec spec, CardEncoder encoder, File tempCard, TransformerHolder holder,
            ResultCallback callback) {
        this.spec = spec;
        this.encoder = encoder;
        this.tempCard = tempCard;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Composition composition, ExportResult result) {
        cleanUp();
        callback.invoke(spec.output);
    }

    @Override
    public void onError(Composition composition, ExportResult result, ExportException exception) {
        cleanUp();
        callback.invoke(kotlin.ResultKt.createFailure(ProcessingErrors.wrap(
                exception, "processing_failed", "The question card could not be made.", "card_export")));
    }

    private void cleanUp() {
        encoder.transformers.remove(holder.transformer);
        if (tempCard != null) {
            tempCard.delete();
        }
    }
}
