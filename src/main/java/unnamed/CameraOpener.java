/*
 * Opens a camera by id through the camera manager provider, which stays unresolved until needed.
 */
package unnamed;

public class CameraOpener {
    public final Provider cameraManagerProvider;
    public final PipeThreads threads;
    public final String cameraId;
    public final PipeJob parentJob;

    public CameraOpener(Provider cameraManagerProvider, PipeThreads threads, String cameraId, PipeJob parentJob) {
        this.cameraManagerProvider = cameraManagerProvider;
        this.threads = threads;
        this.cameraId = cameraId;
        this.parentJob = parentJob;
    }
}
