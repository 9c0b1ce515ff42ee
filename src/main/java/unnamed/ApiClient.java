/*
 * The client a Play services call is made on.
 */
package unnamed;

public interface ApiClient {
}
