package api

import com.elritix.domain.model.ActOperation
import io.reactivex.internal.operators.flowable.q_2
import app.model.PopupAct

/**
 * Loads and runs book actions, with a single popup listener.
 */
interface ActionApi {

    fun loadActions(bookId: Int): q_2<*>
    fun performOperation(operation: ActOperation)
    fun setListener(listener: PopupAct)
    fun clearCache()
}
