/*
 * Builds one Epoxy model per genre group, in list order, and marks the group whose index equals
 * select. Setting select rebuilds the row from the last data. Taps are forwarded to listener with
 * the group and its index.
 */
package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.GenreTopItemModel
import app.model.NewGenreGroup
import com.airbnb.epoxy.TypedEpoxyController

/**
 * Row of group names above the genre list; the group at select is shown selected.
 */
class GenreTopController : TypedEpoxyController<List<NewGenreGroup>>() {

    var select = 0
        set(value) {
            field = value
            // currentData is null before the first setData, so a select value set early only takes
            // effect on the first build.
            currentData?.let { setData(it) }
        }

    var listener: ((NewGenreGroup, Int) -> Unit)? = null

    override fun buildModels(data: List<NewGenreGroup>) {
        data.forEachIndexed { index, group ->
            GenreTopItemModel()
                .setId("genreTop $index ${group.name}")
                .setGroup(group)
                .setPosition(index)
                .setSelectPosition(select)
                .setListener { clicked, position -> listener?.invoke(clicked, position) }
                .addTo(this)
        }
    }
}
