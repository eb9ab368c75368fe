package com.elritix.data

import com.elritix.data.network.model.PopupActListModel
import ib.PopupActEntity

/**
 * Replaces all stored popup acts with the ones in the given model, so the table mirrors the latest
 * list.
 */
class SavePopupActs(private val repo: ActDataRepository) : Function1<PopupActListModel, Unit> {
    override fun invoke(model: PopupActListModel) {
        // Rect arrays are flattened to strings joined by "|", e.g. [1.0, 2.0] becomes "1.0|2.0".
        // ToPopupActs splits them back.
        // An act still listed keeps the time it was last shown, which PopupActValidityPredicate reads.
        val shown = repo.store.database.databaseHolder.database.popupDao().getAll().associate { it.id to it.displayTime }
        val entities = model.items.map {
            PopupActEntity(
                id = it.id.toLong(),
                popPosition = it.popPosition,
                title = it.title,
                desc = it.desc,
                image = it.image,
                url = it.url,
                displayTime = maxOf(it.displayTime, shown[it.id.toLong()] ?: 0L),
                startTime = it.startTime,
                endTime = it.endTime,
                icon = it.icon,
                cancelRect = it.cancelRect.joinToString("|"),
                confirmRect = it.confirmRect.joinToString("|")
            )
        }
        repo.store.database.databaseHolder.database.run {
            // Delete runs before insert, so acts missing from the new list do not stay in the
            // table.
            popupDao().deleteAll()
            popupDao().insertAll(entities)
        }
    }
}
