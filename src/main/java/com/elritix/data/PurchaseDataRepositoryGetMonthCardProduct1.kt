/*
 * Converts a MonthCardProductModel into a MonthCardProductList made of two positional lists:
 * products become MonthCardItem entries, and cards become CardItem entries. Each element is copied
 * field by field without filtering, sorting or defaults, so list sizes and order match the model,
 * and an empty list in the model gives an empty list here. The model's own sort field is copied as
 * data but never applied.
 */
package com.elritix.data

import app.model.CardItem
import app.model.MonthCardItem
import app.model.MonthCardProductList
import com.elritix.data.network.model.MonthCardProductModel

class PurchaseDataRepositoryGetMonthCardProduct1 : Function1<MonthCardProductModel, MonthCardProductList> {
    override fun invoke(it: MonthCardProductModel): MonthCardProductList {
        return MonthCardProductList(
            it.products.map {
                // First positional argument. Here, it is each product, shadowing the outer model,
                // and every listed field passes through unchanged.
                MonthCardItem(
                    id = it.id,
                    skuId = it.skuId,
                    name = it.name,
                    coin = it.coin,
                    price = it.price,
                    originPrice = it.originPrice,
                    days = it.days,
                    bonus = it.bonus,
                    status = it.status,
                    createTime = it.createTime,
                    updateTime = it.updateTime,
                    discount = it.discount,
                    tag = it.tag,
                    icon = it.icon,
                    desc = it.desc,
                    sort = it.sort,
                    type = it.type,
                    channel = it.channel,
                    remark = it.remark,
                    extra = it.extra,
                    startTime = it.startTime,
                    endTime = it.endTime,
                    limit = it.limit,
                    isRecommend = it.isRecommend,
                    productId = it.productId,
                    summary = it.summary
                )
            },
            it.cards.map {
                // Second positional argument. Here, it is each card, and only these eight fields
                // are copied into CardItem.
                CardItem(
                    id = it.id,
                    name = it.name,
                    coin = it.coin,
                    price = it.price,
                    days = it.days,
                    type = it.type,
                    status = it.status,
                    desc = it.desc
                )
            }
        )
    }
}
