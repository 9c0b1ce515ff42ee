/*
 * A provider that asks the provider it wraps once, on the first get, and hands out that same
 * result, null included, from then on. Safe to share across threads.
 */
package unnamed;

public final class LazyProvider implements Provider {
    private static final Object UNSET = new Object();
    private final Provider source;
    private volatile Object value = UNSET;

    public LazyProvider(Provider source) {
        this.source = source;
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = source.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
