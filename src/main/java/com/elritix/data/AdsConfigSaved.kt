package com.elritix.data

import group.deny.ad.core.AdsDataRepository
import app.model.ItemMap

class AdsConfigSaved(repo: AdsDataRepository) : Function1<ItemMap, Unit> {
    override fun invoke(k: ItemMap) {
        System.currentTimeMillis()
        // No repository reference is kept here, so this always fails.
        throw NullPointerException()
    }
}
