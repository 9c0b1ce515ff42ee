/*
 * The platform side of Pigeon's SystemServicesManager, one operation per channel. The
 * messages name instances by identifier, which the registrar maps to the objects.
 */
package unnamed;

import java.util.function.Consumer;

public abstract class SystemServicesApi {
    public final PigeonRegistrar registrar;

    public SystemServicesApi(PigeonRegistrar registrar) {
        this.registrar = registrar;
    }

    /** A new SystemServicesManager, which the registrar keeps under the message's identifier. */
    public abstract Object pigeon_defaultConstructor();

    /** Asks for camera (and audio) permission; callback later takes the error, or null when granted. */
    public abstract void requestCameraPermissions(Object instance, boolean enableAudio, Consumer<Object> callback);

    public abstract String getTempFilePath(Object instance, String prefix, String suffix);
}
