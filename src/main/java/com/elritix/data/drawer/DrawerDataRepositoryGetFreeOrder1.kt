package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.FreeOrderModel

/**
 * Does nothing with the received free order response.
 */
internal object DrawerDataRepositoryGetFreeOrder1 : (FreeOrderModel) -> Unit {
    override fun invoke(model: FreeOrderModel) {}
}
