/*
 * A coroutine continuation frame holding the collector, channel, iterator and flag of a suspended
 * emitAll over a channel. On resume it stores the result and sets the sign bit of label. It then
 * calls FlowCollectors.emitAll again with null arguments, passing this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResumeContinuation extends ContinuationImpl {
    public FlowCollector flowCollector;

    public ReceiveChannel channel;

    public ChannelIterator currentItem;

    public Object result;

    public int label;

    public boolean isFlowing;

    public ResumeContinuation(SuspendContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowCollectors.emitAll(null, null, false, this);
    }
}
