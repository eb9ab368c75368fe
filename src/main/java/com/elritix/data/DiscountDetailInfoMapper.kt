/*
 * Builds an InputMailBinding2 from a discount detail network model. Scalar fields are copied in
 * order, and the rank list, privilege list, banner and recommends are converted into app types.
 */
package com.elritix.data

import model.DialogRecommendBanner
import model.DiscountRank
import model.InputMailBinding2
import app.model.Privilege
import com.elritix.data.network.model.DiscountDetailInfoModel
import mapper.ActOperationMapper

object DiscountDetailInfoMapper : (DiscountDetailInfoModel) -> InputMailBinding2 {
    override fun invoke(it: DiscountDetailInfoModel): InputMailBinding2 {
        // Arguments are positional, so their order must match InputMailBinding2's constructor. The
        // banner's let is a plain conversion with no null check, and recommends go through
        // ActOperationMapper.mapRecommends.
        return InputMailBinding2(it.productId,
            it.price,
            it.currencyCode,
            it.discount,
            it.discountDesc,
            it.isBought,
            it.expiryTime,
            it.averageReduction,
            it.totalReductionCoin,
            it.totalReplaceText,
            it.buyImageUrl,
            it.boughtImageUrl,
            it.ruleDesc,
            it.discountRank.map { item->
                DiscountRank(item.rank,item.discount,item.name,item.type,item.value,item.color) },
            it.privileges.map { privilege ->
                Privilege(privilege.redId,privilege.imageUrl,privilege.name) },
            it.banner.let { item->
                DialogRecommendBanner(item.image, item.title,item.link)
            },
            ActOperationMapper.mapRecommends(it.recommends))
    }
}
