/*
 * Fills the reader screen when a book's info bundle arrives. It copies the theme and read progress
 * onto the fragment, then sets the titles and the reader's cover item. It picks a start position
 * and loads the cover twice through Glide: once into a sized target and once into the cover image.
 * Finally it starts the read timer and logs an entry event.
 */
package app.framework.common.ui.reader

import android.content.res.Resources
import com.bumptech.glide.Glide
import com.opomah.app.R
import dimens.Dimensions
import group.deny.app.analytics.Analytics
import app.glide.ImageLoader
import app.model.Book
import model.BookInfoBundle
import model.ReaderSettings
import transition.TransitionFactory

    /**
     * Handler for book loaded event - initializes UI with book data
     */
    class BookLoadedHandler(
        private val fragment: ReaderFragment
    ) : Function1<BookInfoBundle, Unit> {

        override fun invoke(bundle: BookInfoBundle) {
            val settings: ReaderSettings = bundle.settings
            val book: Book = bundle.book
            fragment.themeId = settings.themeId
            fragment.readProgress = fragment.dataHolder.value.config.readProgress()

            val binding = fragment.mBinding

            binding.toolbar.title = book.name

            binding.title.text = book.name

            binding.readerView.setCoverItem(book)

            // A saved position above zero wins. Zero or a negative value falls back to the
            // position stored in the reader settings.
            fragment.startPosition = if (fragment.savedPosition() > 0) {
                fragment.savedPosition()
            } else {
                settings.position
            }
            val imageUrl: String = book.cover?.url ?: ""

            val requestManager = Glide.with(fragment)
            // The target is 40% of the screen width with a 3:4 width-to-height ratio. On a 1080 px
            // screen that is 432 by 576 px.
            val scaleWidth = Resources.getSystem().displayMetrics.widthPixels * 0.4f
            val scaleHeight = (scaleWidth * 4 / 3).toInt()
            val radius = Dimensions.dpToPx(4f).toInt()
            val glideRequest = requestManager.j().V(imageUrl).n()
                .D(com.bumptech.glide.load.resource.bitmap.w_2(radius))
                .m(R.drawable.default_cover)
            glideRequest.O(CoverSizeTarget(fragment, scaleWidth.toInt(), scaleHeight), glideRequest)

            ImageLoader.with(binding.coverImage).load(imageUrl).m(R.drawable.default_cover)
                .w(R.drawable.place_holder_cover).a0(TransitionFactory.create()).into(binding.coverImage)

            // The read timer starts from zero, and startTimeMillis records the wall-clock moment
            // the book was set up.
            fragment.startReadTimer(0L)
            fragment.startTimeMillis = System.currentTimeMillis()

            Analytics.trackEnter(
                chapterId = "${fragment.currentChapterId()}",
                sourcePage = fragment.sourcePage.value,
                bookId = fragment.viewModel().bookId,
                parent_id = fragment.referrer.value
            )
        }
    }
