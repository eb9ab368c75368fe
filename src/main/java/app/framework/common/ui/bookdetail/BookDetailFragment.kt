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
import bc.Comment
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import group.deny.app.analytics.MarketingEventLogger
import h2.LoadingDialog
import i2.GiftAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import app.ui.binding.BookDetailFragBinding

class BookDetailFragment : BaseFragment<BookDetailFragBinding>(), GiftActionListener,
    ScreenAutoTracker {
    companion object {
        const val INITIAL_STATE: Int = 0
    }

    private lateinit var controller: DetailController
    private var isInitialized: Boolean = false
    private var recommendInfo: Recommend? = null
    private var bookInfo: Book? = null
    private var stateHelper: DefaultStateHelper? = null
    private var reportDialog: BookInfringementReportDialog? = null
    private val totalComments: MutableList<Comment> by lazy { mutableListOf<Comment>() }
    private var bookId: String = ""
    private val recommendId: Int by lazy { arguments?.getInt("recommend_id") ?: 0 }
    private val rankType: String by lazy { arguments?.getString("rank_type") ?: "" }
    private val sourcePage: String by lazy { arguments?.getString("source_page") ?: "other" }
    private var shareUrl: String = ""
    private val mViewModel: BookDetailViewModel by lazy {
        // The ViewModel is keyed by bookId parsed as Int, so the first access must come after
        // onAttach has read "book_id"; a blank or non-numeric id throws NumberFormatException
        // here.
        ViewModelProvider(this, BookDetailViewModel.Factory(bookId.toInt()))
            .get(BookDetailViewModel::class.java)
    }
    private val mScoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory()).get(ScoreViewModel::class.java)
    }
    private val mLoadingDialog: LoadingDialog by lazy {
        val loadingMessage = getString(R.string.loading_message)
        LoadingDialog(requireContext()).apply {
            message = loadingMessage
        }
    }
    private val mReportBookViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(this, ReportBookViewModel.Factory()).get(ReportBookViewModel::class.java)
    }
    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get(SensorsAnalyticsViewModel::class.java)
    }
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): BookDetailFragBinding =
        BookDetailFragBinding.bind(inflater.inflate(R.layout.book_detail_frag, container, false))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result codes are matched against the request codes used when launching activities; only
        // RESULT_OK triggers a refresh, anything else is ignored.
        if (requestCode == 665 && resultCode == Activity.RESULT_OK) {
            mViewModel.loadBook(bookId)
        } else if (requestCode == 777 && resultCode == Activity.RESULT_OK) {
            mViewModel.refreshExtension()
        } else if (requestCode == 776 && resultCode == Activity.RESULT_OK) {
            mViewModel.refreshComments()
        } else if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            mViewModel.loadBook(bookId)
            // After 666 the book is reloaded and the download screen opened, with the name taken
            // from the last loaded book, which may still be null.
            ChapterDownloadActivity.Launcher.start(requireContext(), bookId.toInt(), bookInfo?.name)
        } else if (requestCode == 667 && resultCode == Activity.RESULT_OK) {
            // Returning with 667 reopens the gift dialog.
            showGiftDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            // Read in onAttach so bookId is set before onViewCreated and any lazy ViewModel that
            // depends on it; a missing argument leaves it empty.
            bookId = it.getString("book_id") ?: ""
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause and reattaching on resume keeps impressions from being reported while
        // the screen is not in front.
        epoxyVisibilityTracker.detach(mBinding.bookDetailList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.bookDetailList)
        // Uses toIntOrNull with a 0 fallback, unlike other call sites that use toInt(), so a bad
        // id requests score 0 here instead of throwing.
        mScoreViewModel.searchScore(bookId.toIntOrNull() ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        mBinding.toolbar.inflateMenu(R.menu.book_detail_menu)
        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_report) {
                // The report dialog is created once and reused, so later report results can
                // dismiss the same instance.
                val dialog =
                    reportDialog ?: BookInfringementReportDialog().also {
                        reportDialog = it
                    }
                dialog.show(childFragmentManager, null)
            }
            // Returning false leaves the menu click unconsumed by this listener.
            return@setOnMenuItemClickListener false
        }

        val detailController = DetailController().apply {
            setOnEpoxyItemClickedListener(BookDetailClickListener(this@BookDetailFragment))
            setOnBookItemVisibleChangeListener { model ->
                saViewModel.onBookVisible(model)
            }
            setOnBookItemFullVisibleChangeListener { model ->
                saViewModel.onBookFullVisible(model)
            }
        }
        // A non-blank rank type takes precedence over the recommend id when looking up cached top
        // books; with neither set, no top books are shown.
        if (rankType.isNotBlank()) {
            (TopBooksCache.cache[rankType] as WeakReference<BookDetailViewPagerInfo>?)?.get()
                ?.let {
                    detailController.setTopBooks(it)
                }
        } else if (recommendId != 0) {
            (TopBooksCache.cache[recommendId.toString()] as WeakReference<BookDetailViewPagerInfo>?)?.get()
                ?.let {
                    detailController.setTopBooks(it)
                }
        }
        controller = detailController

        with(epoxyVisibilityTracker) {
            // An item counts as partially visible once 75 percent of it is on screen.
            partialImpressionThresholdPercentage = 75
        }

        with(mBinding.bookDetailList) {
            setItemViewCacheSize(20)
            // Four spans per row; the controller's lookup decides how many spans each model takes.
            val manager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            layoutManager = manager
            adapter = controller.adapter
            addItemDecoration(BookDetailItemDecoration())
            addOnScrollListener(BookDetailScrollListener(this@BookDetailFragment, manager))
        }
        mBinding.addButton.setEnabled(true)

        DefaultStateHelper(mBinding.statusLayout).apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(
                getString(R.string.something_went_wrong)
            ) {
                // Retry reloads the whole book rather than a single section.
                mViewModel.loadBook(bookId)
            }
            bindLifecycle(viewLifecycleOwner)
        }.also {
            stateHelper = it
        }

        val read = mBinding.bookDetailRead.clicks()
            .subscribe {
                startActivityForResult(
                    ReaderActivity.createIntent(requireContext(), bookId.toInt(), sourcePage),
                    777
                )
            }
        disposables.add(read)

        val add = mBinding.clAddLibrary.clicks()
            .subscribe {
                mViewModel.addToLibrary(bookId)
            }
        disposables.add(add)

        val send = mBinding.sendGift.clicks()
            .subscribe {
                showGiftDialog()
            }
        disposables.add(send)

        val libraryFull = mViewModel.libraryFull.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { full ->
                if (full) {
                    Toast.makeText(requireContext(), R.string.library_full, Toast.LENGTH_SHORT).show()
                }
            }
            .subscribe()
        disposables.add(libraryFull)

        val book = mViewModel.bookDetail.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                bookInfo = it
                controller.setBook(it)
            }
        disposables.add(book)

        val comment = mViewModel.comments.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each emission is appended to the running list rather than replacing it, so
                // comments accumulate across pages; a repeated emission of the same page would add
                // duplicates.
                totalComments.addAll(it.data)
                // The controller always receives the whole accumulated list, not just the newest
                // batch.
                controller.setComments(totalComments)
            }
        disposables.add(comment)

        val recommend = mViewModel.recommend.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                recommendInfo = it
                controller.setRecommend(it)
            }
        disposables.add(recommend)

        val bookFav = mViewModel.bookFav.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Marks that favorite state has arrived at least once.
                isInitialized = true
                // A null value is treated as not favorite.
                controller.setFavorite(it == true)
            }
        disposables.add(bookFav)

        val bookError = mViewModel.bookError.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Any book loading error switches the status layout to its error view, whose retry
                // reloads the book.
                stateHelper?.showError()
            }
        disposables.add(bookError)

        val otherbooks = mViewModel.otherBooks.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                controller.setSameAuthorBooks(it)
            }
        disposables.add(otherbooks)

        val reportResult = mReportBookViewModel.reportResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it.whenSuccess { _ ->
                    Toast.makeText(requireContext(), R.string.report_success, Toast.LENGTH_SHORT).show()
                    // A successful book report closes the reused dialog and reloads the book so
                    // its details reflect the report.
                    reportDialog?.dismiss()
                    mViewModel.loadBook(bookId)
                }.whenFailure { _ ->
                    Toast.makeText(requireContext(), R.string.report_failed, Toast.LENGTH_SHORT).show()
                }
            }
        disposables.add(reportResult)

        val reportCommentResult = mReportBookViewModel.reportCommentResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The loading dialog is dismissed on both success and failure so it never stays up
                // after a comment report.
                mLoadingDialog.dismiss()
                it.whenSuccess { _ ->
                    Toast.makeText(requireContext(), R.string.report_success, Toast.LENGTH_SHORT).show()
                }.whenFailure { _ ->
                    Toast.makeText(requireContext(), R.string.report_failed, Toast.LENGTH_SHORT).show()
                }
            }
        disposables.add(reportCommentResult)

        val voteResult = mViewModel.voteResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                it.whenSuccess { result ->
                    controller.updateComment(result.first, result.second)
                }.whenFailure { error ->
                    Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
                }
            }
            .subscribe()
        disposables.add(voteResult)

        val clickVoteProofread = mViewModel.clickVoteProofread.hide()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mViewModel.voteComment(it.first, it.second)
            }
            .subscribe()
        disposables.add(clickVoteProofread)

        val shareInfo = mViewModel.shareInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Dismissed before checking the result so a failed share lookup still clears the
                // loading dialog; on failure shareUrl keeps its old value.
                mLoadingDialog.dismiss()
                it.whenSuccess { info ->
                    shareUrl = info.url
                }
            }
            .subscribe()
        disposables.add(shareInfo)

        val rewardInfo = mViewModel.rewardInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                controller.setRewardInfo(it)
            }
            .subscribe()
        disposables.add(rewardInfo)

        val deleteMessage = mViewModel.deleteMessage.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // On failure the error message is shown; on success the comment identified by the
                // pair is removed from the list.
                it.whenFailure { error ->
                    Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
                }.whenSuccess { result ->
                    controller.removeComment(result.first, result.second)
                }
            }
            .subscribe()
        disposables.add(deleteMessage)

        val extension = mViewModel.extension.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                controller.setExtension(it)
            }
            .subscribe()
        disposables.add(extension)

        val deleteResult = mViewModel.deleteResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe()
        disposables.add(deleteResult)

        disposables.add(
            mScoreViewModel.scoreResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    it.whenSuccess { score ->
                        controller.setScore(score)
                    }
                }
                .subscribe()
        )

        disposables.add(
            mScoreViewModel.submitResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    it.whenSuccess {
                        Toast.makeText(
                            requireContext(),
                            R.string.book_score_submit_success,
                            Toast.LENGTH_SHORT
                        ).show()
                    }.whenFailure { error ->
                        Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
                    }
                }
                .subscribe()
        )

        disposables.add(
            mViewModel.detailEntries.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    it.whenSuccess { entries ->
                        controller.setEntries(entries)
                    }
                }
                .subscribe()
        )
    }

    override fun onVoteTicketUpdated(num: String?) {
        GiftAnimator.playGiftAnimation(
            mBinding.giftSuccessFrame,
            mBinding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
        // The extension is only updated when a ticket count was returned; the animation plays
        // either way.
        num?.let { controller.updateExtension(it) }
    }

    override fun onGiftImageLoaded(num: String) {
        GiftAnimator.playGiftImageAnimation(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, num, this)
    }

    fun showGiftDialog() {
        val dialog = GiftsPackVoteFragmentDialog()
        dialog.arguments = Bundle().apply {
            // The dialog gets the id as Int, so a non-numeric bookId throws here.
            putInt("book_id", bookId.toInt())
            putBoolean("book_gift", true)
            putString("source_page", "details")
            // Source "details" and position 0 identify this screen to the gift dialog.
            putInt("page_position", 0)
        }
        dialog.listener = this
        dialog.show(childFragmentManager, null)
        // Every opening of the gift dialog is logged to both marketing loggers with position
        // "detail".
        MarketingEventLogger.mFbLogger.logEvent(
            "send_gift_click",
            bundleOf("position" to "detail")
        )
        MarketingEventLogger.mAnalytics.sendGiftClick("detail")
    }

    override fun onGiftSubmitted(maxNumbers: Int) {
        GiftAnimator.playGiftAnimation(
            mBinding.giftSuccessFrame,
            mBinding.giftSuccessImage,
            maxNumbers,
            this@BookDetailFragment
        )
        // After a gift is sent the extension data is refreshed so totals update.
        mViewModel.refreshExtension()
    }

    /**
     * Screen name reported to Sensors Analytics auto-tracking; matches the title property below.
     */
    override fun getScreenUrl(): String = "details"

    override fun getTrackProperties(): JSONObject? = JSONObject().put("\$title", "details")
}
