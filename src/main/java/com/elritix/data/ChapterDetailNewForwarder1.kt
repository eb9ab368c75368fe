package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel

/**
 * Passes each chapter model to the wrapped success handler and discards the handler's return
 * value.
 */
class ChapterDetailNewForwarder1(private val handleSuccess: (ChapterDetailNewModel) -> Any) :
    (ChapterDetailNewModel) -> Unit {
    override fun invoke(model: ChapterDetailNewModel) {
        handleSuccess(model)
    }
}
