/*
 * Builds a Preference from the network model's labels: each label becomes a TagGroup with its
 * title and its items mapped to tag items.
 */
package com.elritix.data

import model.Preference
import model.TagGroup
import app.model.Item as TagItem
import com.elritix.data.network.model.PreferenceModel

object PreferenceMapper: (PreferenceModel) -> Preference {
    override fun invoke(it: PreferenceModel): Preference {
        val labels = it.labels.map { model ->
            TagGroup(model.items.map { item ->
                TagItem(item.isSelect, item.sectionId, item.tagTitle, item.tagType, item.tagValue)
            }, model.title)
        }

        return Preference(labels)
    }
}
