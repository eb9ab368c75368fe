/*
 * ExtraEntity records are addressed by the bookId and type pair for streaming, existence checks
 * and deletion, and are written singly or as a list.
 */
package downloads

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe
import ib.ExtraEntity

interface ExtraDao {
    fun observeExtra(bookId: Int, type: Int): FlowableFlatMapMaybe<*, *>

    fun observeExtraList(bookId: Int, type: Int): FlowableFlatMapMaybe<*, *>

    fun save(bookId: ExtraEntity)

    fun delete(bookId: Int, type: Int)

    fun exists(bookId: Int, type: Int): Boolean

    fun saveAll(bookId: ArrayList<ExtraEntity>)

}
