/*
 * Maps each SelectedRecommendModel to a BoutiqueRecommend through toBoutiqueRecommend, keeping
 * order and size. An empty list stays empty.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedRecommendModel
import mapper.toBoutiqueRecommend
import model.BoutiqueRecommend

object GetBoutiqueMapper : (List<SelectedRecommendModel>) -> List<BoutiqueRecommend> {
    override fun invoke(it: List<SelectedRecommendModel>): List<BoutiqueRecommend> {
        return it.map { model -> model.toBoutiqueRecommend() }
    }
}
