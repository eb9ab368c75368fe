/*
 * Copies a chapter subscription model's fields one to one into ChapterSubscribeInfo, covering
 * title, content, prices, discount data and reading tips.
 */
package com.elritix.data

import app.model.ChapterSubscribeInfo
import com.elritix.data.network.model.ChapterSubscribeInfoModel

object SubscriptionInfoMapper : (ChapterSubscribeInfoModel) -> ChapterSubscribeInfo {
    override fun invoke(it: ChapterSubscribeInfoModel): ChapterSubscribeInfo {
        // Arguments are positional; reordering them, above all the three price fields, changes
        // which value lands in each property.
        return ChapterSubscribeInfo(
            it.id,
            it.title,
            it.realPrice,
            it.content,
            it.readTips,
            it.type,
            it.isNewBook,
            it.originPrice,
            it.discountPrice,
            it.dedicatedPremium,
            it.discount,
            it.discountText
        )
    }
}
