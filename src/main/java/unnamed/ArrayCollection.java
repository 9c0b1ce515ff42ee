/*
 * The collection whose elements rangeToString prints; an element that is the collection itself
 * prints as "(this Collection)".
 */
package unnamed;

public class ArrayCollection {
}
