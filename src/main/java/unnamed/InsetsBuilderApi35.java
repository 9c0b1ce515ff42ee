/*
 * Builds window insets from API 35 on.
 */
package unnamed;

public class InsetsBuilderApi35 extends InsetsBuilderBase {
}
