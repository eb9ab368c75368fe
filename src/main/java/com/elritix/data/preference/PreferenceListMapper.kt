/*
 * Converts a PreferenceModel into a Preference, turning each label into a BookLabel with its title
 * and each of that label's items into a BookItem.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel
import entity.BookItem
import entity.BookLabel
import entity.Preference

private object PreferenceListMapper : (PreferenceModel) -> Preference {
    override fun invoke(it: PreferenceModel): Preference {
        // Mapping keeps list order, and an empty labels list yields an empty Preference.
        return Preference(it.labels.map { label ->
            BookLabel(label.items.map { item ->
                BookItem(
                    item.id,
                    item.name,
                    item.cover,
                    item.count,
                    item.label
                )
            }, label.title)
        })
    }
}
