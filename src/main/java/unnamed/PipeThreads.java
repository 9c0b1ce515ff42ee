/*
 * Threads of the camera pipe; its dispatcher runs pipe work.
 */
package unnamed;

public class PipeThreads {
    public final ExecutorDispatcher dispatcher;

    public PipeThreads(ExecutorDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
