/*
 * Three RxJava streams per partId: the full query, one page from an offset, and a count.
 */
package downloads

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

interface QueryDao {
    fun observeQuery(partId: Int): FlowableFlatMapMaybe<*, *>

    fun observePage(partId: Int, offset: Int): FlowableFlatMapMaybe<*, *>

    fun observeCount(partId: Int): FlowableFlatMapMaybe<*, *>
}
