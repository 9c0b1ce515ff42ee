/*
 * An array-backed collection; rangeToString prints it as "(this Collection)" when it holds itself.
 */
package unnamed;

public class ArrayCollection {
}
