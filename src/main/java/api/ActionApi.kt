/*
 * Declares popup-action calls: loadActions streams lists of PopupAct through a Flowable, while the
 * other three return nothing and setListener also accepts null.
 */
package api

import app.model.PopupAct
import com.elritix.domain.model.ActOperation
import io.reactivex.Flowable

interface ActionApi {
    fun loadActions(gender: Int): Flowable<List<PopupAct>>
    fun setListener(popupAct: PopupAct?)
    fun clearCache()
    fun performOperation(act: ActOperation)
}
