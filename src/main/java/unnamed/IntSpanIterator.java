/*
 * Walks an IntSpan. Its fields are public because joinClips moves them itself: hasMore is
 * cleared when lastValue has been handed out, otherwise nextValue grows by step.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class IntSpanIterator implements Iterator<Integer> {
    public boolean hasMore;
    public int nextValue;
    public final int lastValue;
    public final int step;

    public IntSpanIterator(int first, int last, int step) {
        this.hasMore = first <= last;
        this.nextValue = hasMore ? first : last;
        this.lastValue = last;
        this.step = step;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        int value = nextValue;
        if (value == lastValue) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            nextValue += step;
        }
        return value;
    }
}
