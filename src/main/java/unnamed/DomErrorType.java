/*
 * The type string of a DOM error reported by a credential request.
 */
package unnamed;

public final class DomErrorType {
    public final String type;

    public DomErrorType(String type) {
        this.type = type;
    }
}
