/*
 * Maps each item of a shelf quick list through s_2.m and returns the resulting ShelfQuick values
 * in the items' original order.
 */
package com.elritix.data.drawer

import androidx.lifecycle.s_2
import domain.ShelfQuick
import com.elritix.data.drawer.network.model.ShelfQuickListModel

internal object DrawerDataRepositoryGetShelfQuick2 : (ShelfQuickListModel) -> List<ShelfQuick> {
    override fun invoke(it: ShelfQuickListModel): List<ShelfQuick> {
        return it.items.map { s_2.m(it) }
    }

}
