/*
 * Stands in for media3's Effect (plain stand-in): the common type of the video effects an
 * edited item carries.
 */
package androidx.media3.common;

public interface Effect {
}
