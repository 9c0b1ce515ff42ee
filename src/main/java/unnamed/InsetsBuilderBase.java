/*
 * Builds window insets below API 29; the subclasses serve later API levels.
 */
package unnamed;

public class InsetsBuilderBase {
    public WindowInsetsSnapshot build() {
        return new WindowInsetsSnapshot();
    }
}
