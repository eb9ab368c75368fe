package app.framework.common.ui.reader_group

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.framework.common.BaseFragment
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.ReaderBinding
import com.opomah.app.R
import com.welvano.app.model.BookCoverItem
import com.welvano.app.model.ChapterModel
import group.deny.reader.config.OptionConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import kd.LayoutMetrics
import text.layout.TextLayout

class WelvaNoFragment : BaseFragment<ReaderBinding>() {

    val bookId: Int by lazy { arguments?.getInt(ReaderActivity.BOOK_ID) ?: 0 }
    var chapterId: Int = 0
    val sourcePage: String by lazy { arguments?.getString(ReaderActivity.SOURCE).orEmpty() }
    val source: String by lazy { arguments?.getString(ReaderActivity.POSITION).orEmpty() }

    val bookReaderViewModel: BookReaderViewModel by lazy {
        ViewModelProvider(this, BookReaderViewModel.Factory(bookId, chapterId)).get(BookReaderViewModel::class.java)
    }

    val readerBinding: ReaderBinding get() = mBinding

    lateinit var mStateHelper: DefaultStateHelper
    lateinit var mBookIndexStateHelper: DefaultStateHelper
    lateinit var mBookmarkStateHelper: DefaultStateHelper

    // Set when the catalog must reopen the reader once it has loaded.
    var mNeedResetToReader = false
    var pageCounter: Int = 0

    fun bookId(): Int = bookId

    fun getBook(): Int = bookId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chapterId = arguments?.getInt(ReaderActivity.CHAPTER_ID) ?: 0
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ReaderBinding =
        ReaderBinding.bind(inflater.inflate(R.layout.reader, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = DefaultStateHelper(mBinding.readerStatus)
        mBookIndexStateHelper = DefaultStateHelper(mBinding.readerCatalogState)
        mBookmarkStateHelper = DefaultStateHelper(mBinding.bookmarkStatusLayout)
        mStateHelper.showLoading()
        mBinding.readerPageView.layout = TextLayout(LayoutMetrics(), OptionConfig(requireContext()))
        mBinding.readerPageView.callback = ReaderViewListener(this)
        // The model starts loading the book and its opening chapter when it is created.
        disposables.add(bookReaderViewModel.chapterLoadSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            when (val item = event.item) {
                is ChapterModel -> if (!event.isPreload) {
                    mStateHelper.showContent()
                    mBinding.readerPageView.setChapter(item)
                }
                // The cover has no page here: reading goes on at the chapter it leads to.
                is BookCoverItem -> item.nextId?.let {
                    bookReaderViewModel.loadChapter(0, it, bookReaderViewModel.autoSubscribe)
                }
            }
        })
    }

    /** Shows the reader's top and bottom bars, or hides them when they are shown. */
    fun toggleBars() {
        val show = !mBinding.topPanel.isVisible
        mBinding.topPanel.isVisible = show
        mBinding.readerBottomPanel.isVisible = show
    }

    /** Goes on to the chapter after the open one, or back to the one before it, when there is one. */
    fun turnChapter(forward: Boolean) {
        val chapter = bookReaderViewModel.mCurrentChapter
        (if (forward) chapter.nextId else chapter.prevId)?.takeIf { it > 0 }?.let {
            bookReaderViewModel.loadChapter(0, it, bookReaderViewModel.autoSubscribe)
        }
    }

    /** True once the reader knows which chapter it shows, so that chapter can be loaded again. */
    fun hasContent(): Boolean = chapterId > 0

    /** Loads the shown chapter again through the model. */
    fun loadContent() {
        mStateHelper.showLoading()
        bookReaderViewModel.refreshChapter(chapterId, bookReaderViewModel.autoSubscribe)
    }

    /** After a failed load, the same as loading again. */
    fun retryLoad() = loadContent()

    val handler = Handler(Looper.getMainLooper())

    /** Lets the screen turn off once the reader has gone five minutes without a touch. */
    val database = Runnable { activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }

    companion object {
        /** Long press on a row of a reader list; no reader list registers for it, so it has no action. */
        @JvmStatic
        fun onItemLongPressed(fragment: WelvaNoFragment, position: Int) {
        }

        /** A reader toolbar item goes to the fragment's own options-item handling. */
        @JvmStatic
        fun handleToolbarMenuClick(fragment: WelvaNoFragment, item: android.view.MenuItem): Boolean =
            fragment.onOptionsItemSelected(item)
    }
}
