/*
 * Suspension frame for FlowSource.collect. It holds the flow and the progress label between
 * suspensions. When resumed, it records the result, sets the resumed flag and re-enters collect on
 * the captured source with this frame.
 */
package app.mirror.task;

import flow.FlowSource;
import continuation.Continuation2;
import suspend.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public final FlowSource collector;
    public FlowSource flow;
    public Object result;
    public int label;

    public FlowCollectContinuation(FlowSource source, Continuation2 continuation) {
        super(continuation);
        this.collector = source;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.result = value;
        // Sign bit marks this frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect((Object) null, this);
    }
}
