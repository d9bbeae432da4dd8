package app.channel;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;

/**
 * Events emitted into channel are re-shared through flow by a job started here; this class keeps
 * no handle to cancel that job.
 */
public final class ChannelHub {

    public final MutableSharedFlow<Object> channel;
    public final SharedFlow<Object> flow;
    /** The Bluetooth GPS positions; each one recorded is also shared through flow. */
    public final LocationStore locationStore;

    public ChannelHub() {
        this.channel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        // HubFlowBlock reads from this.channel, and the wrapper around it becomes the sharing
        // upstream.
        HubFlowBlock block = new HubFlowBlock(this.channel, null);
        Flow<Object> flowWrapper = FlowKt.flow((Function2) block);
        final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        final SharingStarted sharingStrategy = SharingStarted.Companion.getEagerly();
        // shareIn with Eagerly starts the sharing job now, before anyone subscribes; it keeps no
        // handle to cancel it.
        final SharedFlow<Object> flow = FlowKt.shareIn(flowWrapper, scope, sharingStrategy, 0);

        // Only the wrapper is exposed, not the mutable flow the job writes into.
        this.flow = flow;
        this.locationStore = new LocationStore(this.channel, this.flow);
    }

    /** Sends the driver's delay in minutes, stamped with time, to the hub's subscribers. */
    public final void sendDelay(int delayMinutes, long time) {
        this.channel.tryEmit(new Pair<>(delayMinutes, time));
    }
}
