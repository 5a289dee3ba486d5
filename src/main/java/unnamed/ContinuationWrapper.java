/*
 * A coroutine continuation frame for ChannelReader.receive, holding the result and label between
 * suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public TypeWithSuffixGroups frame;
    public final ChannelReader owner;
    public SuspendLambdaBase scope;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label flags this frame as resumed before it is handed back to
        // receive with null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.receive(null, null, this);
    }

    public ContinuationWrapper(ChannelReader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
