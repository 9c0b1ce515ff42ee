/*
 * The continuation a suspending call resumes when it finishes after suspending.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ContinuationRef extends Continuation<Object> {
}
