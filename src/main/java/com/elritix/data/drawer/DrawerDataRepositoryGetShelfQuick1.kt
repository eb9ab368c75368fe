/*
 * Invoking this with a shelf quick list throws NullPointerException without reading the list or
 * the stored repository and user id.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel

internal class DrawerDataRepositoryGetShelfQuick1(private val repository: DrawerDataRepository, private val userId: Int) : (ShelfQuickListModel) -> Unit {
    override fun invoke(it: ShelfQuickListModel) {
        throw NullPointerException()
    }
}
