/*
 * Builds window insets from API 30 on.
 */
package unnamed;

public class InsetsBuilderApi30 extends InsetsBuilderBase {
}
