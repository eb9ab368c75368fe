/*
 * Converts a network chapter-download list model into the app's DownloadList, copying each chapter
 * entry field by field and carrying the paging values and voucher balance across.
 */
package com.elritix.data

import app.model.ChapterDownloadItem
import app.model.DownloadList
import com.elritix.data.network.model.ChapterDownloadListModel

object ChapterDownloadListMapper : (ChapterDownloadListModel) -> DownloadList {
    override fun invoke(it: ChapterDownloadListModel): DownloadList {
        // unlockCount is assigned on each built item rather than passed to the constructor.
        val l = it.list.map { item ->
            ChapterDownloadItem(
                item.chapterNum,
                item.chapterTitle,
                item.chapterCodeDesc,
                item.count,
                item.discount,
                item.discountRelief,
                item.ifDiscountPrice,
                item.originPrice,
                item.realPrice,
                item.discountReliefZH,
                item.chapterId,
            ).apply { unlockCount = item.unlockCount }
        }
        // A missing balance gives a voucher count of 0.
        return DownloadList(l, it.total, it.next, it.nextToken).apply { voucher = it.balance?.vouchers ?: 0 }
    }
}
