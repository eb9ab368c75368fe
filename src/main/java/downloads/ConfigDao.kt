/*
 * Stores PopupActEntity records singly or as a list, and observeConfig streams a record by id.
 */
package downloads

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe
import ib.PopupActEntity

interface ConfigDao {
    fun observeConfig(id: Int): FlowableFlatMapMaybe<*, *>

    fun save(popup: PopupActEntity)

    fun saveAll(list: ArrayList<PopupActEntity>)

    fun clear()
}
