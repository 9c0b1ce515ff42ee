/*
 * The camera backends of a pipe; defaultBackend is the pipe state graphs are built on.
 */
package unnamed;

public class CameraBackends {
    public final Object defaultBackend;

    public CameraBackends(Object defaultBackend) {
        this.defaultBackend = defaultBackend;
    }
}
