/*
 * Creates capture sessions from output configurations (SDK 28 and later).
 */
package unnamed;

/**
 * Holds the pipe threads, graph configuration and graph state that session creation works from;
 * all three are final public fields set once at construction.
 */
public class OutputConfigSessionFactory implements SessionFactory {
    public final PipeThreads threads;
    public final GraphConfig graphConfig;
    public final GraphState graphState;

    public OutputConfigSessionFactory(PipeThreads threads, GraphConfig graphConfig, GraphState graphState) {
        this.threads = threads;
        this.graphConfig = graphConfig;
        this.graphState = graphState;
    }
}
