package app.channel;

import context.CoroutineContext;

import coroutines.AbstractCoroutine;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineStart;
import coroutines.DispatcherHolder;
import coroutines.LazyStandaloneCoroutine;
import coroutines.StandaloneCoroutine;

import flow.ConnectionFlow;
import flow.FlowMapper;
import flow.FlowWrapper;
import flow.SharingBlock;
import flow.SharingConfig;
import flow.SharingStrategy;
import flow.StateFlowFactory;

import marker.ValueMarker;

import scope.ContextScope;

import sharing.SharingStart;

/**
 * Events emitted into channel are re-shared through flow by a job started here; this class keeps
 * no handle to cancel that job.
 */
public final class ChannelHub {

    public final ConnectionFlow channel;
    public final FlowMapper flow;

    public ChannelHub() {
        this.channel = StateFlowFactory.MutableSharedFlow$default(0, 1, null, 4);
        // HubFlowBlock reads from this.channel, and the wrapper around it becomes the sharing
        // upstream.
        HubFlowBlock block = new HubFlowBlock(this.channel, null);
        FlowWrapper flowWrapper = new FlowWrapper(block);
        final ContextScope scope = CoroutineLauncher.CoroutineScope(DispatcherHolder.dispatcher);
        final SharingStart sharingStrategy = SharingStrategy.DEFAULT;
        final SharingConfig channel = StateFlowFactory.configureSharing(flowWrapper, 0);
        // Buffer capacity and overflow policy come from the sharing config, so this flow buffers
        // as configureSharing derived.
        final ConnectionFlow flow = StateFlowFactory.MutableSharedFlow(0, channel.extraBufferCapacity, channel.onBufferOverflow);
        final ValueMarker initialValue = StateFlowFactory.NO_VALUE;
        CoroutineStart start = sharingStrategy.equals(sharingStrategy) ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED;

        SharingBlock sharingBlock = new SharingBlock(sharingStrategy, channel.upstream, flow, initialValue, null);
        // The job's context is the scope's context combined with the context from the sharing
        // config.
        CoroutineContext jobContext = CoroutineLauncher.newCoroutineContext(scope, channel.context);
        AbstractCoroutine job = start == CoroutineStart.LAZY
                ? new LazyStandaloneCoroutine(jobContext, sharingBlock)
                : new StandaloneCoroutine(jobContext, true);

        // The job starts now, before anyone subscribes.
        job.start(start, job, sharingBlock);
        // Only the wrapper is exposed, not the mutable flow the job writes into.
        this.flow = new FlowMapper(flow);
    }
}
