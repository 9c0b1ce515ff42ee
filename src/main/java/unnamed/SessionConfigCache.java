/*
 * Cache of the session config of the bound use cases.
 */
package unnamed;

public class SessionConfigCache {
}
