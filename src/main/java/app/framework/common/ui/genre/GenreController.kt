/*
 * Builds the genre list models from the groups in order. While building, it records where each
 * group's title lands in the adapter, which works because every added model takes exactly one
 * position.
 */
package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.GenreItemModel
import app.framework.common.ui.genre.epoxy_models.GenreTitleItem_
import app.model.NewGenreItem
import app.model.NewGenreList
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController

/**
 * Genre page list: each group's title across the full width, then its genres one column each.
 */
class GenreController : TypedEpoxyController<NewGenreList>() {

    /** Adapter position of each group's title row mapped to the group's index. */
    val topMap2 = HashMap<Int, Int>()

    /** Adapter position of each group's title row, by group index. */
    val groupPositions = ArrayList<Int>()

    var genreClickListener: ((NewGenreItem) -> Unit)? = null

    override fun buildModels(data: NewGenreList) {
        // Cleared first so positions from an earlier build never linger.
        topMap2.clear()
        groupPositions.clear()
        // Counts models as they are added. For groups of 3 and 2 genres, the titles fall at 0 and
        // 4, which gives groupPositions [0, 4] and topMap2 {0=0, 4=1}.
        var position = 0
        data.groups.forEachIndexed { groupIndex, group ->
            topMap2[position] = groupIndex
            groupPositions.add(position)
            GenreTitleItem_()
                .setId("genreTitle $groupIndex ${group.name}")
                .group(group)
                .setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback(::defaultSpanSizeLookup))
                .addTo(this)
            position++
            group.items.forEachIndexed { index, genre ->
                GenreItemModel()
                    .setId("genre $groupIndex ${genre.id}")
                    .setGenre(genre)
                    .setPosition(index)
                    .setListener { genreClickListener?.invoke(it) }
                    .setSpanSize { _, _, _ -> 1 }
                    .addTo(this)
                position++
            }
        }
    }

    companion object {
        /** Full width. */
        @JvmStatic
        fun defaultSpanSizeLookup(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
    }
}
