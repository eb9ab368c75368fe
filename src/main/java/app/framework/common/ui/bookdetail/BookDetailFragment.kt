/*
 * Shows one book's detail page: the fragment reads its book, source and ranking arguments, builds
 * a grid list driven by an Epoxy controller, and wires the toolbar, read, add-to-library and gift
 * buttons. Data arrives through Rx subjects on BookDetailViewModel, ScoreViewModel and
 * ReportBookViewModel. Each subject is subscribed in onViewCreated, switched to the main thread in
 * all but one case, and handed to a small callback object that receives this fragment and works on
 * its shared fields such as controller, bookInfo, totalComments and stateHelper. bookId is filled
 * in onAttach, so the view models and every bookId.toInt() call must come after that. Results from
 * launched screens and from the gift dialog come back through onActivityResult and the
 * GiftActionListener methods, which reload the book or its extension data.
 */
package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.gift.GiftActionListener
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import domain.Comment
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import group.deny.app.analytics.MarketingEventLogger
import dialogs.LoadingDialog
import i2.showGiftSuccessDrawable
import i2.showGiftSuccessImage
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import app.ui.binding.BookDetailFragBinding

class BookDetailFragment : BaseFragment<BookDetailFragBinding>(), GiftActionListener,
    ScreenAutoTracker {
    companion object {
        const val INITIAL_STATE: Int = 0

        /**
         * The bundle keys written here must match the keys read in onAttach and by the lazy
         * argument properties below, or those fall back to their defaults.
         */
        fun newInstance(bookId: String, sourcePage: String, recommendId: Int, rankType: String) =
            BookDetailFragment().apply {
                arguments = bundleOf(
                    "book_id" to bookId,
                    "source_page" to sourcePage,
                    "recommend_id" to recommendId,
                    "rank_type" to rankType
                )
            }
    }

    /**
     * Set once in onViewCreated; the callback objects reach the list through it, so touching it
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var controller: DetailController
    var isInitialized: Boolean = false
    var recommendInfo: Recommend? = null
    /**
     * Kept here so other steps can read the loaded book; startDownload after result 666 passes its
     * name, which is null if no book has arrived yet.
     */
    var bookInfo: Book? = null
    lateinit var stateHelper: DefaultStateHelper
    var reportDialog: BookInfringementReportDialog? = null
    /**
     * Comment list shared with the comment callbacks, created on first access.
     */
    val totalComments: MutableList<Comment> by lazy { mutableListOf<Comment>() }
    /**
     * Empty until onAttach copies the "book_id" argument; it must hold digits, because
     * bookViewModel and several calls below use toInt(), which throws on anything else.
     */
    var bookId: String = ""
    val recommendId: Int by lazy { arguments?.getInt("recommend_id") ?: 0 }
    val rankType: String by lazy { arguments?.getString("rank_type") ?: "" }
    /**
     * Falls back to "other" when no source page was passed, while rankType falls back to "" and
     * recommendId to 0.
     */
    val sourcePage: String by lazy { arguments?.getString("source_page") ?: "other" }
    /** The author's home link from the same-author list, used when the book has no author link. */
    var commentOrder: String = ""
    /**
     * The factory takes the numeric book id, so this view model can only be created after onAttach
     * has set bookId.
     */
    val bookViewModel: BookDetailViewModel by lazy {
        ViewModelProvider(this, BookDetailViewModel.ViewModelFactory(bookId.toInt()))
            .get(BookDetailViewModel::class.java)
    }
    val scoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory()).get(ScoreViewModel::class.java)
    }
    /**
     * Held as a Lazy object rather than a delegated property, so callers read it through value and
     * can check isInitialized() without creating the dialog; creating it calls requireContext(),
     * so the fragment must be attached.
     */
    val loadingDialog: Lazy<LoadingDialog> = lazy {
        val loadingMessage = getString(R.string.loading_message)
        LoadingDialog(requireContext()).apply {
            message = loadingMessage
        }
    }
    val reportViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(this, ReportBookViewModel.Factory()).get(ReportBookViewModel::class.java)
    }
    val analyticsViewModel: Lazy<SensorsAnalyticsViewModel> = lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get(SensorsAnalyticsViewModel::class.java)
    }
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): BookDetailFragBinding =
        BookDetailFragBinding.bind(inflater.inflate(R.layout.book_detail_frag, parent, false))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every branch reacts only to RESULT_OK. 665 reloads the book, 777 (set below when the
        // reader is opened) refreshes the extension data, and 776 observes comments again.
        if (requestCode == 665 && resultCode == Activity.RESULT_OK) {
            bookViewModel.loadBook(bookId)
        } else if (requestCode == 777 && resultCode == Activity.RESULT_OK) {
            bookViewModel.requestBookExtension()
        } else if (requestCode == 776 && resultCode == Activity.RESULT_OK) {
            bookViewModel.observerComment()
        } else if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            bookViewModel.loadBook(bookId)
            ChapterDownloadActivity.start(requireContext(), bookId.toInt(), bookInfo?.name)
        } else if (requestCode == 667 && resultCode == Activity.RESULT_OK) {
            showGiftDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            bookId = it.getString("book_id") ?: ""
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause and attaching again in onResume means impressions are only tracked
        // while the page is in front.
        epoxyVisibilityTracker.detach(mBinding.bookDetailList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.bookDetailList)
        // Uses toIntOrNull, so a non-numeric id searches score 0 instead of throwing here.
        scoreViewModel.searchScore(bookId.toIntOrNull() ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        mBinding.toolbar.inflateMenu(R.menu.book_detail_menu)
        // The report item reuses one cached BookInfringementReportDialog; any other item is passed
        // to CommentReportSubmitClickListener with 0. Returning false leaves the click unconsumed.
        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_report) {
                val dialog =
                    reportDialog ?: BookInfringementReportDialog().also {
                        reportDialog = it
                    }
                dialog.show(childFragmentManager, null)
            }
            if (it.itemId != R.id.action_report) CommentReportSubmitClickListener(this, 0).onMenuItemClick(it)
            return@setOnMenuItemClickListener false
        }

        val detailController = DetailController().apply {
            setOnEpoxyItemClickedListener(BookDetailClickListener(this@BookDetailFragment))
            setOnBookItemVisibleChangeListener(ViewSensorCallback(this@BookDetailFragment))
            setOnBookItemFullVisibleChangeListener(RecommendVisibilityListener(this@BookDetailFragment)::invoke)
        }
        // rankType wins over recommendId: with rankType "hot" and recommendId 5 only the "hot" key
        // is looked up. The registry holds weak references, so a list already collected gives null
        // and no top books are set.
        if (rankType.isNotBlank()) {
            WeakListenerRegistry.registry[rankType]?.get()
                ?.let {
                    detailController.setTopBooks(it)
                }
        } else if (recommendId != 0) {
            WeakListenerRegistry.registry[recommendId.toString()]?.get()
                ?.let {
                    detailController.setTopBooks(it)
                }
        }
        controller = detailController

        with(epoxyVisibilityTracker) {
            // An item counts as partially seen once 75 percent of it is visible.
            partialImpressionThresholdPercentage = 75
        }

        with(mBinding.bookDetailList) {
            setItemViewCacheSize(20)
            // The grid has 4 spans and the controller's spanSizeLookup decides how many each row
            // item takes, for example 4 for a full-width row or 1 for a quarter-width cell.
            val manager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            layoutManager = manager
            adapter = controller.adapter
            addItemDecoration(BookDetailItemDecoration())
            addOnScrollListener(BookDetailScrollListener(this@BookDetailFragment, manager))
        }
        mBinding.addButton.setEnabled(true)

        // The error view's retry action reloads the book, and the helper is bound to the view
        // lifecycle rather than the fragment's.
        DefaultStateHelper(mBinding.statusLayout).apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(
                getString(R.string.something_went_wrong)
            ) {
                bookViewModel.loadBook(bookId)
            }
            bindLifecycle(viewLifecycleOwner)
        }.also {
            stateHelper = it
        }

        // Opens the reader with request code 777, so returning with RESULT_OK refreshes the
        // extension data in onActivityResult.
        val read = mBinding.bookDetailRead.clicks()
            .subscribe {
                startActivityForResult(
                    ReaderActivity.createIntent(requireContext(), bookId.toInt(), sourcePage),
                    777
                )
            }
        disposables.add(read)

        val add = mBinding.clAddLibrary.clicks()
            .subscribe(BookDetailAddToLibraryLambda(this)::invoke)
        disposables.add(add)

        val send = mBinding.sendGift.clicks()
            .subscribe {
                showGiftDialog()
            }
        disposables.add(send)

        // Each subscription below goes into disposables, and each emission is handed to a fresh
        // callback object built around this fragment.
        disposables.add(
            bookViewModel.addToLibrarySubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { LibraryFullCallback(this).invoke(it) }
        )

        // A finished shelf change is pushed to the cloud shelf.
        disposables.add(
            bookViewModel.libraryActionCompleted.hide()
                .subscribe { BookDetailDeleteResultSubscriber.invoke(it) }
        )

        // observeOn moves the emission to the main thread before the callback touches views; the
        // library-completion stream above has no observeOn, so its handler runs on whatever thread
        // emits.
        disposables.add(
            bookViewModel.bookSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookDetailBookSubscriber(this).invoke(it) }
        )

        // Loading, success and failure of the book itself drive the loading row, the bottom bar
        // and the error view.
        disposables.add(
            bookViewModel.bookDetailSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookDetailBookErrorSubscriber(this).invoke(it) }
        )

        disposables.add(
            bookViewModel.commentsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookDetailCommentSubscriber(this).invoke(it) }
        )

        disposables.add(
            bookViewModel.recommendSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { RecommendCallback(this).invoke(it) }
        )

        disposables.add(
            bookViewModel.favoriteSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookDetailBookFavSubscriber(this).invoke(it) }
        )

        disposables.add(
            bookViewModel.ratingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { OtherBooksCallback(this).invoke(it) }
        )

        disposables.add(
            reportViewModel.reportResults.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ReportResultCallback(this).invoke(it) }
        )

        disposables.add(
            reportViewModel.reportStatuses.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ReportCommentResultCallback(this).invoke(it) }
        )

        disposables.add(
            bookViewModel.voteCommentSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { VoteResultCallback(this).invoke(it) }
        )

        disposables.add(
            bookViewModel.shareInfoSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ShareInfoCallback(this).invoke(it) }
        )

        disposables.add(
            bookViewModel.reportInfoSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookDetailReportSubscriber(this).invoke(it) }
        )

        disposables.add(
            bookViewModel.rewardSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { RewardInfoCallback(this).invoke(it) }
        )

        disposables.add(
            bookViewModel.deleteCommentSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookDetailDeleteMessageSubscriber(this).invoke(it) }
        )

        disposables.add(
            bookViewModel.bookExtensionSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ExtensionCallback(this).invoke(it) }
        )

        // The score search started in onResume and score submissions report back through these two
        // streams.
        disposables.add(
            scoreViewModel.searchResults.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookDetailScoreSubscriber(this).invoke(it) }
        )

        disposables.add(
            scoreViewModel.submitResults.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BookDetailSearchScoreSubscriber(this).invoke(it) }
        )
    }

    /**
     * Plays the vote-ticket animation, then passes the returned count to the controller's
     * extension row.
     */
    override fun onVoteResult(num: String) {
        showGiftSuccessDrawable(
            mBinding.giftSuccessFrame,
            mBinding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
        num?.let { controller.updateExtension(it) }
    }

    /**
     * Unlike onVoteResult, this shows an image chosen from num and leaves the list untouched.
     */
    override fun onRewardPack(num: String) {
        showGiftSuccessImage(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, num, this)
    }

    fun showCommentReportCallback(commentId: Int) = CommentReportDialogOpener(this, commentId).invoke()

    fun addLikeCallback(position: Int, comment: Comment) = BookDetailAddLikeLambda(this, position, comment).invoke()

    fun showWriteCommentDialog(comment: Comment?) = OpenCommentDialogAction(this).invoke()

    /**
     * Returns the action without running it, so the caller decides when the delete happens.
     */
    fun deleteCommentCallback(parentId: Int, comment: Comment): () -> Unit =
        DeleteCommentAction(this, parentId, comment)

    fun startDownload() = BookDetailDownloadLambda(this).invoke()

    /**
     * Returns a handler that takes the report text instead of opening anything itself.
     */
    fun showReportCallback(): (String) -> Unit = ReportContentHandler(this)

    /**
     * A new dialog is built on each call, with this fragment as listener, so onSendGift,
     * onVoteResult and onRewardPack come back here. The book id must be numeric, and both
     * marketing events are logged even if the dialog is dismissed.
     */
    fun showGiftDialog() {
        val dialog = GiftsPackVoteFragmentDialog()
        dialog.arguments = Bundle().apply {
            putInt("book_id", bookId.toInt())
            putBoolean("book_gift", true)
            putString("source_page", "details")
            putInt("page_position", 0)
        }
        dialog.listener = this
        dialog.show(childFragmentManager, null)
        MarketingEventLogger.mFbLogger.logEvent(
            "send_gift_click",
            bundleOf("position" to "detail")
        )
        MarketingEventLogger.mAnalytics.sendGiftClick("detail")
    }

    /**
     * After the animation the extension data is requested again, so the counts shown on the page
     * include the new gift.
     */
    override fun onSendGift(maxNumbers: Int) {
        showGiftSuccessDrawable(
            mBinding.giftSuccessFrame,
            mBinding.giftSuccessImage,
            maxNumbers,
            this@BookDetailFragment
        )
        bookViewModel.requestBookExtension()
    }

    override fun getScreenUrl(): String = "details"

    /**
     * The escaped dollar sign makes the key the literal text "$title", and the tracked title
     * matches the screen name returned above.
     */
    override fun getTrackProperties(): JSONObject? = JSONObject().put("\$title", "details")
}
