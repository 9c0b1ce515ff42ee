/*
 * Builds window insets from API 29 on.
 */
package unnamed;

public class InsetsBuilderApi29 extends InsetsBuilderBase {
}
