/*
 * Converts each network popup act in the list model into a domain PopupAct, copying fields one to
 * one and keeping list order; the same rect array references pass through, unlike the stored path,
 * which flattens them to strings.
 */
package com.elritix.data

import com.elritix.data.network.model.PopupActListModel
import app.model.PopupAct

object MapPopupActs : Function1<PopupActListModel, List<PopupAct>> {
    override fun invoke(it: PopupActListModel): List<PopupAct> =
        it.items.map {
            PopupAct(
                id = it.id,
                title = it.title,
                desc = it.desc,
                image = it.image,
                url = it.url,
                startTime = it.startTime,
                endTime = it.endTime,
                popPosition = it.popPosition,
                icon = it.icon,
                cancelRectF = it.cancelRect,
                confirmRectF = it.confirmRect,
                displayTime = it.displayTime,
            )
        }
}
