/*
 * Settings being put together by a kind 3 ComponentHolder: a load handler and a count.
 */
package unnamed;

public class SettingsBuilder {
    public DefaultLoadHandler handler;
    public int count;
}
