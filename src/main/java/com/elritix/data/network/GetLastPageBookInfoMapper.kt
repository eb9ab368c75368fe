/*
 * Unwraps a generic BaseDataModel response to its LastPageBookInfoModel data and drops the rest of
 * the wrapper.
 */
package com.elritix.data.network

import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.LastPageBookInfoModel

object GetLastPageBookInfoMapper : (BaseDataModel<LastPageBookInfoModel>) -> LastPageBookInfoModel {
    override fun invoke(it: BaseDataModel<LastPageBookInfoModel>): LastPageBookInfoModel {
        return it.data
    }
}
