/*
 * Flash state of the use-case side.
 */
package unnamed;

public class FlashStateControl {
}
