/*
 * The continuation for a suspended call to SuspendingTask.execute. On resume it stores the result,
 * sets the sign bit of label, and calls execute again with itself and the fixed arguments 0 and
 * false.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    public final SuspendingTask outer;
    public Object value;
    public int label;
    public SuspendInvokeContinuation(SuspendingTask task, Continuation completion) {
        super(completion);
        outer = task;
    }

    @Override
    public Object invokeSuspend(Object result) {
        value = result;
        label |= Integer.MIN_VALUE;
        return outer.execute(0L, false, this);
    }
}
