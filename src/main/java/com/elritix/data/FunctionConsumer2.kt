/*
 * Forwards each accepted value to the callback, routing case ids 0 and 1 through helper functions;
 * other ids call the callback directly.
 */
package com.elritix.data

class FunctionConsumer2(
    val caseId: Int,
    val callback: (Any?) -> Any?
) : pd.g_2<Any> {
    override fun accept(value: Any) {
        when (caseId) {
            0 -> requestActOperationAccept(callback, value)
            1 -> getAdsConfigAccept(callback, value)
            else -> callback(value)
        }
    }
}
