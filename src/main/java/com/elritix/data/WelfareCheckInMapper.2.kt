package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import mapping.DialogRecommendMapper

/**
 * Function-type wrapper so the dialog mapping can be passed wherever a mapping function is
 * expected.
 */
class WelfareCheckInMapper : (DialogRecommendModel) -> DialogRecommend {
    override fun invoke(it: DialogRecommendModel): DialogRecommend {
        return DialogRecommendMapper.toDialogRecommend(it)
    }
}
