/*
 * Maps each SelectedModel to a BoutiqueSelected with toBoutiqueSelected, keeping order and size.
 * An empty input gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedModel
import mapper.toBoutiqueSelected
import model.BoutiqueSelected

object GetBoutiqueListMapper : (List<SelectedModel>) -> List<BoutiqueSelected> {
    override fun invoke(it: List<SelectedModel>): List<BoutiqueSelected> {
        return it.map { model -> model.toBoutiqueSelected() }
    }
}
