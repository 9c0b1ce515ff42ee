/*
 * Builds window insets from API 34 on.
 */
package unnamed;

public class InsetsBuilderApi34 extends InsetsBuilderBase {
}
