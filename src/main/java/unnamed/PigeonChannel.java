/*
 * One named Pigeon channel on a messenger. setMessageHandler installs a handler that gets each
 * message decoded with the codec and whose reply is encoded the same way; null removes it.
 */
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.function.Consumer;

public class PigeonChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final PigeonCodec codec;

    public PigeonChannel(BinaryMessenger messenger, String name, PigeonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(MessageHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> handler.onMessage(
                codec.decodeMessage(message), result -> reply.reply(codec.encodeMessage(result))));
    }

    public interface MessageHandler {
        /** Handles a decoded message; reply takes the value to send back, once. */
        void onMessage(Object message, Consumer<Object> reply);
    }
}
