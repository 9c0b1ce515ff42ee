/*
 * Stand-in for the Flutter engine's messaging (plain stand-in): two in-process BinaryMessenger
 * ends, `platform` for the plug-in and `dart` for the Dart side. A send on one end reaches the
 * handler the other end set for that channel, on the calling thread, and its reply is routed back
 * to the sender. invokeMethod and listen do what Dart's MethodChannel and EventChannel do on the
 * Dart end.
 */
package io.flutter.plugin.common;


import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class EngineMessenger {
    public final BinaryMessenger platform;
    public final BinaryMessenger dart;

    public EngineMessenger() {
        End platformEnd = new End();
        End dartEnd = new End();
        platformEnd.peer = dartEnd;
        dartEnd.peer = platformEnd;
        platform = platformEnd;
        dart = dartEnd;
    }

    /** Calls method on channel from the Dart end and hands the decoded reply to listener. */
    public void invokeMethod(String channel, String method, Object arguments, ReplyListener listener) {
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments));
        dart.send(channel, message, envelope -> {
            Reply reply = new Reply();
            if (envelope == null) {
                reply.notImplemented = true;
            } else {
                try {
                    reply.value = StandardMethodCodec.INSTANCE.decodeEnvelope(envelope);
                    reply.success = true;
                } catch (FlutterException e) {
                    reply.code = e.code;
                    reply.message = e.getMessage();
                    reply.details = e.details;
                }
            }
            listener.onReply(reply);
        });
    }

    /** Subscribes to the event channel from the Dart end; each event value goes to listener. */
    public void listen(String channel, Object arguments, EventListener listener) {
        dart.setMessageHandler(channel, (message, reply) -> {
            listener.onEvent(StandardMethodCodec.INSTANCE.decodeEnvelope(message));
            reply.reply(null);
        });
        dart.send(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("listen", arguments)));
    }

    /** A decoded reply: a success value, an error (code, message, details), or not implemented. */
    public static final class Reply {
        public boolean success;
        public boolean notImplemented;
        public Object value;
        public String code;
        public String message;
        public Object details;
    }

    public interface ReplyListener {
        void onReply(Reply reply);
    }

    public interface EventListener {
        void onEvent(Object event);
    }

    private static final class End implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
        private End peer;

        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryMessageHandler handler;
            synchronized (peer.handlers) {
                handler = peer.handlers.get(channel);
            }
            if (handler == null) {
                if (callback != null) {
                    callback.reply(null);
                }
                return;
            }
            handler.onMessage(message, reply -> {
                if (callback != null) {
                    callback.reply(reply);
                }
            });
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            synchronized (handlers) {
                if (handler == null) {
                    handlers.remove(channel);
                } else {
                    handlers.put(channel, handler);
                }
            }
        }
    }
}
