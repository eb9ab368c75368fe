/*
 * Same conversion as ToBookItemMap: the ads configs model becomes an ActOperationMapper ItemMap.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigsModel
import app.model.ItemMap
import lb.ActOperationMapper

object ToItemMap : Function1<AdsConfigsModel, ItemMap> {
    override fun invoke(it: AdsConfigsModel): ItemMap = ActOperationMapper(it)
}
