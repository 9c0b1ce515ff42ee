/*
 * Creates standard capture sessions; flag is 0 or 1 for the two ways it is built.
 */
package unnamed;

public class StandardSessionFactory implements SessionFactory {
    public final PipeThreads threads;
    public final GraphState graphState;
    public final GraphConfig graphConfig;
    public final int flag;

    public StandardSessionFactory(PipeThreads threads, GraphState graphState, GraphConfig graphConfig, int flag) {
        this.threads = threads;
        this.graphState = graphState;
        this.graphConfig = graphConfig;
        this.flag = flag;
    }
}
