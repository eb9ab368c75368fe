/*
 * Turns a shelf quick list model into a list of ShelfQuick by passing every item through s_2.m,
 * keeping item order.
 */
package com.elritix.data.drawer

import androidx.lifecycle.s_2
import domain.ShelfQuick
import com.elritix.data.drawer.network.model.ShelfQuickListModel

internal object DrawerDataRepositoryGetShelfQuick3 : (ShelfQuickListModel) -> List<ShelfQuick> {
    override fun invoke(it: ShelfQuickListModel): List<ShelfQuick> {
        return it.items.map { s_2.m(it) }
    }

}
