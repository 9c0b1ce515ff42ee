/*
 * Builds window insets from API 36 on.
 */
package unnamed;

public class InsetsBuilderApi36 extends InsetsBuilderBase {
}
