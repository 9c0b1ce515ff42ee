/*
 * A result a Play services call delivers into its pending result.
 */
package unnamed;

public interface ApiResult {
}
