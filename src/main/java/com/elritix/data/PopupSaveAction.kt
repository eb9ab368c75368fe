/*
 * When run, stores one popup as a database row: the id becomes a Long and both rect arrays are
 * joined into strings separated by "|".
 */
package com.elritix.data

import ib.PopupActEntity
import app.model.PopupAct

class PopupSaveAction(@JvmField val owner: ActDataRepository, @JvmField val popup: PopupAct) : io.reactivex.functions.Action {
    override fun run() {
        owner.store.database.databaseHolder.database.popupDao().insert(with(popup) { PopupActEntity(id.toLong(), popPosition, title, desc, image, url, startTime, endTime, icon, cancelRectF.joinToString("|"), confirmRectF.joinToString("|"), displayTime) })
    }
}
