/*
 * An item whose removal is reported through RemovedItem.
 */
package unnamed;

public interface TrackedItem {
}
