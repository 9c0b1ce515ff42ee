/*
 * A connected client of one Play services API.
 */
package unnamed;

public interface AnyApiClient {
}
