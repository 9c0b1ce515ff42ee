/*
 * Builds window insets from API 31 on.
 */
package unnamed;

public class InsetsBuilderApi31 extends InsetsBuilderBase {
}
