/*
 * Stand-in for Flutter's MethodCall on the codec side (working replacement): a method name and its
 * arguments as StandardMethodCodec encodes and decodes them. The plug-in's own unnamed.MethodCall
 * is built from it by unnamed.MethodChannel.
 */
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
