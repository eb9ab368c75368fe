/*
 * Applies a loaded BookDetailResult to the reader fragment. It copies the auto-subscribe setting,
 * fills the toolbar, name and cover views, and picks the starting chapter. It then stamps the
 * reading start time and tracks the read-start event. Values are set on the fragment before the
 * events that follow use them.
 */
package app.framework.common.ui.reader_group

import androidx.activity.CoverLoads
import com.opomah.app.R
import app.model.BookDetailResult
import app.glide.ImageLoader
import group.deny.app.analytics.SensorsAnalyticsEvents
import h3.ImageOptions

class BookLoadedObserver(private val fragment: WelvaNoFragment) : (BookDetailResult) -> Unit {
    override fun invoke(result: BookDetailResult) {
        with(fragment) {
            with(result) {
                // Set before updateAutoSubscribe runs on the next line.
                autoSubscribe = extension.autoSubscribe
                updateAutoSubscribe()
                readerBinding.run {
                    toolbar.title = book.bookName
                    readerBookName.text = book.bookName
                    // With no vert cover, an empty address goes to the loader along with the
                    // default and placeholder drawables.
                    CoverLoads.load(
                        ImageLoader.with(indexBookImage),
                        book.cover?.vert ?: "",
                        R.drawable.default_cover,
                        R.drawable.place_holder_cover
                    ).a0(ImageOptions.defaults()).N(indexBookImage)
                    // A positive defaultPagesLazy value wins; zero or below falls back to the
                    // result's chapterId, e.g. 0 becomes extension.chapterId.
                    defaultPages = defaultPagesLazy.value.takeIf { it > 0 } ?: extension.chapterId
                    updatePageTime(0)
                    // Stamped right before the read-start event is tracked.
                    startTime = System.currentTimeMillis()
                    SensorsAnalyticsEvents.trackReadStart(
                        bookId.toString(),
                        sourcePage,
                        viewModel.readStartInfo,
                        source
                    )
                }
            }
        }
    }
}
