/*
 * Stands in for media3's Transformer (plain stand-in): it writes no video. start records the
 * composition and, on the looper the Transformer was built on, later calls each listener's
 * onCompleted once; cancel before then drops that call. The mime types, encoder and muxer
 * factories are accepted and not used, since nothing is encoded or muxed.
 */
package androidx.media3.transformer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.muxer.Muxer;

import java.util.ArrayList;
import java.util.List;

import unnamed.EncoderFactory;

public final class Transformer {
    public static final int PROGRESS_STATE_NOT_STARTED = 0;
    public static final int PROGRESS_STATE_AVAILABLE = 1;

    private final Handler handler;
    private final List<Listener> listeners;
    private Composition composition;
    /** The posted completion while an export is under way, else null. */
    private Runnable completion;

    private Transformer(Looper looper, List<Listener> listeners) {
        this.handler = new Handler(looper);
        this.listeners = listeners;
    }

    public void start(Composition composition, String path) {
        this.composition = composition;
        completion = () -> {
            completion = null;
            for (Listener listener : listeners) {
                listener.onCompleted(this.composition, new ExportResult());
            }
        };
        handler.post(completion);
    }

    public void cancel() {
        if (completion != null) {
            handler.removeCallbacks(completion);
            completion = null;
        }
    }

    /** An export under way has done none of its work yet, so it reports 0 percent. */
    public int getProgress(ProgressHolder holder) {
        if (completion == null) {
            return PROGRESS_STATE_NOT_STARTED;
        }
        holder.progress = 0;
        return PROGRESS_STATE_AVAILABLE;
    }

    public interface Listener {
        void onCompleted(Composition composition, ExportResult result);

        void onError(Composition composition, ExportResult result, ExportException exception);
    }

    public static final class Builder {
        private final List<Listener> listeners = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder setVideoMimeType(String mimeType) {
            return this;
        }

        public Builder setAudioMimeType(String mimeType) {
            return this;
        }

        public Builder setEncoderFactory(EncoderFactory encoderFactory) {
            return this;
        }

        public Builder setMuxerFactory(Muxer.Factory muxerFactory) {
            return this;
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            Looper looper = Looper.myLooper();
            return new Transformer(looper != null ? looper : Looper.getMainLooper(), listeners);
        }
    }
}
