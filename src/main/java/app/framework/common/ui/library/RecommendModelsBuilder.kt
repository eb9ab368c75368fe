package app.framework.common.ui.library

import app.framework.common.ui.home.ItemSensorData
import com.airbnb.epoxy.EpoxyController
import app.model.Recommend

private fun RecommendModelsBuilder(
    recommend: Recommend,
    fragment: LibraryFragment
): EpoxyController.() -> Unit = {
    recommend.books.forEachIndexed { index, book ->
        LibraryRecommendItemModel().apply {
            // Ids come from the list position, so they stay unique only within one recommend
            // block.
            id("libraryRecommendItem $index")
            this.book = book
            // Here sourceTab carries the recommend id, not "library", unlike the click and
            // visibility listeners.
            sensorData = ItemSensorData(
                sourceId = book.id.toString(),
                index,
                index,
                lastReportTime = 0,
                sourceTab = recommend.id.toString()
            )
            this.recommend = recommend
            // Each item gets its own click listener bound to its index.
            listener = RecommendClickListener(fragment, index)
            visibleChangeListener = RecommendVisibleChangeListener(fragment)
            fullVisibleChangeListener =
                RecommendFullVisibleChangeListener(fragment)
        }.also { this.add(it) }
    }
}
