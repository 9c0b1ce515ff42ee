/*
 * A reflective check: returns a Boolean, and may throw ClassNotFoundException or
 * NoSuchMethodException without declaring them.
 */
package unnamed;

public interface ReflectionCheck {
    Object invoke();
}
