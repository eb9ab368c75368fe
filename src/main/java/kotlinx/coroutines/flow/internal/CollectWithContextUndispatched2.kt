/*
 * Suspends while handing the collector straight to the operator's i.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> ChannelFlowOperator<T, T>.collectWithContextUndispatched2(
    flow: FlowCollector<T>
) {
    i(flow)
}
