/*
 * Copies the discount, discount relief and whole-subscribe values from the network model into
 * TipsChapterDownload unchanged.
 */
package com.elritix.data

import app.model.TipsChapterDownload
import com.elritix.data.network.model.TipsChapterDownloadModel

object TipsChapterDownloadMapper : (TipsChapterDownloadModel) -> TipsChapterDownload {
    override fun invoke(it: TipsChapterDownloadModel) =
        TipsChapterDownload(it.discount, it.discountRelief, it.wholeSubscribe)
}
