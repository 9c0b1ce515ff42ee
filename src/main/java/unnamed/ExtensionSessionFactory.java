/*
 * Creates camera extension sessions (SDK 31 and later).
 */
package unnamed;

/**
 * Holds the pipe threads, graph config, graph state, session callback factory and retry policy it
 * is given, in public final fields; no member here reads them or changes them.
 */
public class ExtensionSessionFactory implements SessionFactory {
    public final PipeThreads threads;
    public final GraphConfig graphConfig;
    public final GraphState graphState;
    public final SessionCallbackFactory callbackFactory;
    public final RetryPolicy retryPolicy;

    /**
     * Stores each argument as given, with no checks, so a null argument stays null in its field.
     */
    public ExtensionSessionFactory(PipeThreads threads, GraphConfig graphConfig, GraphState graphState, SessionCallbackFactory callbackFactory, RetryPolicy retryPolicy) {
        this.threads = threads;
        this.graphConfig = graphConfig;
        this.graphState = graphState;
        this.callbackFactory = callbackFactory;
        this.retryPolicy = retryPolicy;
    }
}
