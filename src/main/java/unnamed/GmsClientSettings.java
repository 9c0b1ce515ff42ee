/*
 * Settings a Play services client is created with.
 */
package unnamed;

public final class GmsClientSettings {
}
