/*
 * A gate that starts closed: block() waits until another thread calls open().
 */
package unnamed;

import android.os.ConditionVariable;

public class BlockingCondition {
    private final ConditionVariable condition = new ConditionVariable();

    public void block() {
        condition.block();
    }

    public void open() {
        condition.open();
    }
}
