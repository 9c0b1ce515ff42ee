/*
 * Creates capture sessions the pre-Android P way; used for high-speed mode below SDK 28.
 */
package unnamed;

public class LegacySessionFactory implements SessionFactory {
    public final GraphState graphState;
    public final PipeThreads threads;

    public LegacySessionFactory(GraphState graphState, PipeThreads threads) {
        this.graphState = graphState;
        this.threads = threads;
    }
}
