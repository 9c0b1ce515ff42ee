/*
 * The pieces of a text between the matcher's characters, the empty ones and the last one
 * included, each trimmed by the holder's value matcher, in at most the holder's counter pieces.
 */
package unnamed;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

import java.util.Iterator;

public class SplittingIterator implements Iterator<String> {
    private final Iterator<String> pieces;

    public SplittingIterator(ComponentHolder holder, CharSequence text, SingleCharMatcher matcher) {
        pieces = Splitter.on(matcher).trimResults((CharMatcher) holder.value).limit(holder.counter).split(text).iterator();
    }

    @Override
    public boolean hasNext() {
        return pieces.hasNext();
    }

    @Override
    public String next() {
        return pieces.next();
    }
}
