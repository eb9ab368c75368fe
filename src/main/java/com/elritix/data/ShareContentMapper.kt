/*
 * Copies a share content model's title, desc, image and link into a PromotionBanner, in that
 * order.
 */
package com.elritix.data

import app.model.PromotionBanner
import com.elritix.data.network.model.ShareContentModel

object ShareContentMapper: (ShareContentModel) -> PromotionBanner {
    override fun invoke(it: ShareContentModel): PromotionBanner {

        return with(it) {
            PromotionBanner(title, desc, image, link)
        }
    }

}
