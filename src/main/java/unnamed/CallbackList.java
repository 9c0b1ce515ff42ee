/*
 * Camera callbacks registered by the use-case side.
 */
package unnamed;

public class CallbackList {
}
