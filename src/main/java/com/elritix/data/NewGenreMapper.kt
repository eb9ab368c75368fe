/*
 * Rebuilds the nested genre structure for the app: each group keeps its title and its items in
 * order, and each item keeps its id, name, cover and intro.
 */
package com.elritix.data

import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import com.elritix.data.network.model.NewGenreListModel

object NewGenreMapper {
    operator fun invoke(it: NewGenreListModel): NewGenreList = NewGenreList(
        it.groups.map { group ->
            NewGenreGroup(group.items.map { item ->
                NewGenreItem(
                    item.id, item.name, item.cover, item.intro
                )
            }, group.title)
        }
    )
}
