/*
 * Checks that an object is a function of the expected arity.
 */
package unnamed;

public final class TypeChecks {
    private TypeChecks() {
    }

    public static void checkFunctionArity(int arity, Object function) {
        if (arity != 2 || !(function instanceof SuspendBlock)) {
            throw new ClassCastException(function + " cannot be cast to a function of arity " + arity);
        }
    }
}
