/*
 * Creates session callbacks for extension sessions.
 */
package unnamed;

public class SessionCallbackFactory {
}
