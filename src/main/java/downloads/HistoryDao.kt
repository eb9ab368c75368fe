/*
 * Reads history limited by count as an RxJava stream or a list, or streams it by a from–to range.
 */
package downloads

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

interface HistoryDao {
    fun observeHistory(count: Int): FlowableFlatMapMaybe<*, *>

    fun listHistory(count: Int): ArrayList<*>

    fun observeRange(from: Int, to: Int): FlowableFlatMapMaybe<*, *>
}
