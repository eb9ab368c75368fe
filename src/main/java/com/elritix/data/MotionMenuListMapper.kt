/*
 * Converts each motion menu network model with ActOperationMapper.mapMotionMenu, keeping the
 * list's order and size.
 */
package com.elritix.data

import app.model.MotionMenu
import com.elritix.data.network.model.MotionMenuModel
import mapper.ActOperationMapper

object MotionMenuListMapper :(List<MotionMenuModel>) -> List<MotionMenu> {
    override fun invoke(it: List<MotionMenuModel>): List<MotionMenu> {
        return it.map { item -> ActOperationMapper.mapMotionMenu(item) }
    }
}
