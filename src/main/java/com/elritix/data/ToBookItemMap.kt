/*
 * Returns an ActOperationMapper built from the ads configs model as its ItemMap.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigsModel
import app.model.ItemMap
import lb.ActOperationMapper

object ToBookItemMap : Function1<AdsConfigsModel, ItemMap> {
    override fun invoke(it: AdsConfigsModel): ItemMap = ActOperationMapper(it)
}
