/*
 * Settings of a media source, kept by a kind 3 ComponentHolder.
 */
package unnamed;

public class SourceSettings {
}
