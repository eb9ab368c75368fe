/*
 * Rebuilds domain PopupActs from stored popup entities, narrowing the id to Int and splitting each
 * joined rect string back into a float array; other fields copy across as is.
 */
package com.elritix.data

import app.model.PopupAct
import ib.PopupActEntity

object ToPopupActs : Function1<List<PopupActEntity>, List<PopupAct>> {
    override fun invoke(it: List<PopupActEntity>): List<PopupAct> =
        it.map {
            PopupAct(
                id = it.id.toInt(),
                title = it.title,
                desc = it.desc,
                image = it.image,
                url = it.url,
                startTime = it.startTime,
                endTime = it.endTime,
                popPosition = it.popPosition,
                icon = it.icon,
                cancelRectF = it.cancelRect.split("|").map { it.toFloat() }.toFloatArray(),
                confirmRectF = it.confirmRect.split("|").map { it.toFloat() }
                    .toFloatArray(),
                displayTime = it.displayTime,
            )
        }
}
