/*
 * The load handler a kind 3 ComponentHolder starts its SettingsBuilder with.
 */
package unnamed;

public class DefaultLoadHandler {
}
