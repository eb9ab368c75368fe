/*
 * Converts a check-in dialog model into the domain DialogRecommend, delegating all of the work to
 * ActOperationMapper.
 */
package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import mapper.ActOperationMapper

internal object WelfareCheckInMapper : (DialogRecommendModel) -> DialogRecommend {

    override fun invoke(model: DialogRecommendModel) = ActOperationMapper.toDialogRecommend(model)
}
