/*
 * Emits a list's first popup act as a Maybe, or an empty Maybe for an empty list.
 */
package com.elritix.data

import app.model.PopupAct
import io.reactivex.Maybe
import io.reactivex.MaybeSource

object ToSinglePopupAct : Function1<List<PopupAct>, MaybeSource<out PopupAct>> {
    override fun invoke(it: List<PopupAct>): MaybeSource<out PopupAct> = if (it.isEmpty()) {
        Maybe.empty()
    } else {
        Maybe.just(it.first())
    }
}
