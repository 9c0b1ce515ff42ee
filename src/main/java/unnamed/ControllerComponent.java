/*
 * The controller side of one graph, built by the graph when it first needs its controller. slots
 * hold the graph's metadata, config, listeners, state, surface tracker and pipe state, in that
 * order. The controller, its status monitor, opener and session factory are built once by
 * ComponentHolder.get kind 1 (indexes 0-3); the five candidate session factories (indexes 4-8)
 * are plain holders, and only the one index 3 picks is ever built.
 */
package unnamed;

public class ControllerComponent {
    public final PipeComponent parent;
    public final ObjectSlots slots;
    public final Provider controllerProvider;
    public final Provider statusMonitor;
    public final Provider opener;
    public final Provider sessionFactory;
    public final ComponentHolder baseFactory;
    public final ComponentHolder highSpeedFactory;
    public final ComponentHolder standardFactory;
    public final ComponentHolder outputConfigFactory;
    public final ComponentHolder extensionFactory;

    public ControllerComponent(PipeComponent parent, ObjectSlots slots) {
        this.parent = parent;
        this.slots = slots;
        controllerProvider = new LazyProvider(new ComponentHolder(0, 1, parent, this));
        statusMonitor = new LazyProvider(new ComponentHolder(1, 1, parent, this));
        opener = new LazyProvider(new ComponentHolder(2, 1, parent, this));
        sessionFactory = new LazyProvider(new ComponentHolder(3, 1, parent, this));
        baseFactory = new ComponentHolder(4, 1, parent, this);
        highSpeedFactory = new ComponentHolder(5, 1, parent, this);
        standardFactory = new ComponentHolder(6, 1, parent, this);
        outputConfigFactory = new ComponentHolder(7, 1, parent, this);
        extensionFactory = new ComponentHolder(8, 1, parent, this);
    }
}
