package com.elritix.data

import entity.PopupActEntity
import app.model.PopupAct

class PopupSaveAction(@JvmField val owner: ActDataRepository, @JvmField val popup: PopupAct) : io.reactivex.functions.Action {
    override fun run() {
        // Both rect fields are converted by p_2.k before storage. The insert runs on whichever
        // thread runs this action.
        owner.store.database.appDatabase.db.popupActDao().insert(with(popup) { PopupActEntity(id, popPosition, title, desc, image, url, startTime, endTime, icon, kotlin.collections.p_2.k(cancelRectF), kotlin.collections.p_2.k(confirmRectF), displayTime) })
    }
}
