/*
 * The Flutter engine side that display metrics are sent to.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterDisplayHost {
    public final FlutterJNI flutterJni;

    public FlutterDisplayHost(FlutterJNI flutterJni) {
        this.flutterJni = flutterJni;
    }
}
