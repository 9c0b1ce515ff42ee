/*
 * The camera pipe: the providers of pipe-wide objects that graphs and controllers are built from.
 * The caller hands every provider in.
 */
package unnamed;

/**
 * Holds thirteen providers, each supplying one pipe-wide object through get. The constructor only
 * stores them and calls none, so nothing is created until a consumer asks. Whether repeated gets
 * yield one shared object depends on the provider passed in; a LazyProvider wrapper asks its
 * source once, under double-checked locking, and returns that result afterwards. Every parameter
 * has the same Provider type, so the arguments must follow the field order exactly: swapping two
 * still compiles but wires the wrong object behind each name.
 */
public class PipeComponent {
    public final Provider threadsProvider;
    public final Provider retryPolicyProvider;
    public final Provider streamGraphProvider;
    public final Provider backendProvider;
    public final Provider timeSourceProvider;
    public final Provider imageSourceProvider;
    public final Provider errorReporterProvider;
    public final Provider jobProvider;
    public final Provider cameraManagerProvider;
    public final Provider sessionCallbackProvider;
    public final Provider audioRestrictionProvider;
    public final Provider backendsProvider;
    public final Provider lifecycleProvider;

    public PipeComponent(Provider threadsProvider, Provider retryPolicyProvider, Provider streamGraphProvider, Provider backendProvider, Provider timeSourceProvider, Provider imageSourceProvider, Provider errorReporterProvider, Provider jobProvider, Provider cameraManagerProvider, Provider sessionCallbackProvider, Provider audioRestrictionProvider, Provider backendsProvider, Provider lifecycleProvider) {
        this.threadsProvider = threadsProvider;
        this.retryPolicyProvider = retryPolicyProvider;
        this.streamGraphProvider = streamGraphProvider;
        this.backendProvider = backendProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.imageSourceProvider = imageSourceProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.jobProvider = jobProvider;
        this.cameraManagerProvider = cameraManagerProvider;
        this.sessionCallbackProvider = sessionCallbackProvider;
        this.audioRestrictionProvider = audioRestrictionProvider;
        this.backendsProvider = backendsProvider;
        this.lifecycleProvider = lifecycleProvider;
    }
}
