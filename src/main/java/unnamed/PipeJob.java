/*
 * The camera pipe's job, parent of graph and controller jobs.
 */
package unnamed;

public class PipeJob {
}
