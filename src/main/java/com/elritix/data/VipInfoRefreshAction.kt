/*
 * Sets store.isRefreshing to true only when the VipInfo is active and its endTime is not blank.
 */
package com.elritix.data

import app.model.VipInfo

internal class VipInfoRefreshAction(private val store: CoreStore) : (VipInfo) -> Unit {
    override fun invoke(it: VipInfo) {
        store.isRefreshing = it.active && it.endTime.isNotBlank()
    }
}
