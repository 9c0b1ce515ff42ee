/*
 * Audio restrictions applied while the camera records.
 */
package unnamed;

public class AudioRestrictions {
}
