/*
 * A blocking job that runs on the plug-in's IO executor and returns the value to answer with.
 */
package unnamed;

public interface IoTask {
    Object execute();
}
