/*
 * Stand-in for Flutter's StandardMethodCodec (working replacement): method calls are the name then
 * the arguments, a success envelope is 0 then the value, an error envelope is 1 then code, message
 * and details, each value written by StandardMessageCodec.
 */
package io.flutter.plugin.common;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;

/**
 * Fixed to StandardMessageCodec, with no constructor taking another message codec as Flutter's
 * class has.
 */
public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        return encode(null, call.method, call.arguments);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        ByteBuffer in = message.duplicate();
        Object method = StandardMessageCodec.readValue(in);
        Object arguments = StandardMessageCodec.readValue(in);
        if (!(method instanceof String) || in.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode((byte) 0, result);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return encode((byte) 1, errorCode, errorMessage, errorDetails);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        // A success envelope with trailing bytes is accepted here, and a non-String code or
        // message throws ClassCastException, where Flutter's decodeEnvelope reports the envelope
        // as corrupted.
        ByteBuffer in = envelope.duplicate();
        byte flag = in.get();
        if (flag == 0) {
            return StandardMessageCodec.readValue(in);
        }
        if (flag == 1) {
            Object code = StandardMessageCodec.readValue(in);
            Object message = StandardMessageCodec.readValue(in);
            Object details = StandardMessageCodec.readValue(in);
            throw new FlutterException((String) code, (String) message, details);
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }

    private static ByteBuffer encode(Byte flag, Object... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        if (flag != null) {
            bytes.write(flag);
        }
        for (Object value : values) {
            StandardMessageCodec.writeValue(out, value);
        }
        return StandardMessageCodec.wrap(bytes);
    }
}
