/*
 * Stand-in for Flutter's MethodChannel (working replacement): a method channel over a
 * BinaryMessenger. It registers under its name, decodes each incoming call with
 * StandardMethodCodec, hands it to the handler and encodes the handler's answer as a success
 * envelope, an error envelope or an empty reply (not implemented). An exception the handler lets
 * through is answered as an error, so a call is never left unanswered.
 */
package io.flutter.plugin.common;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message);
            Result result = new Result() {
                @Override
                public void success(Object value) {
                    reply.reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(value));
                }

                @Override
                public void error(String code, String message, Object details) {
                    reply.reply(StandardMethodCodec.INSTANCE.encodeErrorEnvelope(code, message, details));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            };
            try {
                handler.onMethodCall(call, result);
            } catch (RuntimeException e) {
                result.error("error", e.toString(), null);
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
