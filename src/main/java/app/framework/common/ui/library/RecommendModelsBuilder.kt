/*
 * Returns an Epoxy builder that adds one LibraryRecommendItemModel per book in the recommendation.
 * Each model is wired with its book and sensor data, plus three listeners bound to the fragment
 * and to the book's position.
 */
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
            // Model ids come from the position alone; for example, the third book gets
            // "libraryRecommendItem 2".
            id("libraryRecommendItem $index")
            this.book = book
            // The recommend id goes with the item here, while the click and visibility listeners
            // report "library".
            sensorData = ItemSensorData(
                bookId = book.id.toString(),
                indexInGroup = index,
                indexInPage = index,
                recommendId = recommend.id.toString()
            )
            this.recommend = recommend
            // The same index goes to the click listener, which reports it as both group and page
            // index.
            listener = RecommendClickListener(fragment, index)
            visibleChangeListener = RecommendVisibleChangeListener(fragment)
            fullVisibleChangeListener =
                RecommendFullVisibleChangeListener(fragment)
        }.also { this.add(it) }
    }
}
