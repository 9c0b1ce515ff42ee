/*
 * The Unit value a finished suspending call answers with (Kotlin's own).
 */
package unnamed;

import kotlin.Unit;

public final class UnitInstance {
    public static final Unit VALUE = Unit.INSTANCE;

    private UnitInstance() {
    }
}
