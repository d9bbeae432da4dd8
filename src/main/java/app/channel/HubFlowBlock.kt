package app.channel

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** The block of the flow ChannelHub shares: it re-emits every value sent into the hub's channel. */
class HubFlowBlock(private val channel: Flow<Any?>, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) :
    (FlowCollector<Any?>, Continuation<Unit>) -> Any? {
    override fun invoke(collector: FlowCollector<Any?>, completion: Continuation<Unit>): Any? =
        suspend { collector.emitAll(channel) }.startCoroutineUninterceptedOrReturn(completion)
}
