/*
 * A class reference that can hand out its Java class.
 */
package unnamed;

public interface KotlinClassRef {
    Class<?> getJavaClass();
}
