/*
 * Stand-in for Flutter's FlutterException (working replacement): an error envelope decoded by
 * MethodCodec.decodeEnvelope, with its code, message and details.
 */
package io.flutter.plugin.common;

public class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
