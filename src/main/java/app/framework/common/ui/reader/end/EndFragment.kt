/*
 * Drives the reader's end-of-book screen. An EndController builds the list, EndViewModel's Rx
 * subjects fill it, and taps on list items become view-model calls, dialogs or reader launches.
 * onViewCreated subscribes to each subject on the main thread and adds every subscription to the
 * inherited disposables container. A book arriving from bookSubject starts a score lookup whose
 * result may open a rating dialog. The controller also keeps the currently selected recommended
 * book, which the read-now button reads when tapped.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.LinearLayoutManager
import i2.showGiftSuccessDrawable
import i2.showGiftSuccessImage
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.framework.common.ui.gift.GiftActionListener
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.BookEndBinding
import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dialogs.LoadingDialog
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.app.util.AndroidShareUtils
import message.MessageTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.DedicatedData
import app.model.LastPageBookInfo
import org.json.JSONObject
import resource.ResourceState

/**
 * Implements GiftActionListener so the gift and vote dialogs opened here can report back to it,
 * and ScreenAutoTracker so the analytics SDK gets this screen's name and properties.
 */
class EndFragment : BaseFragment<BookEndBinding>(), GiftActionListener,
    ScreenAutoTracker {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookEndBinding {
        return BookEndBinding.inflate(inflater, container, false)
    }

    /**
     * Assigned in onViewCreated; being lateinit, reading it earlier throws.
     */
    internal lateinit var stateHelper: DefaultStateHelper

    /**
     * The factory needs bookId, so the fragment arguments must be in place before first access.
     * The instance is scoped to this fragment, so later accesses return the same view model.
     */
    val viewModel by lazy {
        ViewModelProvider(this, EndViewModel.EndViewModelFactory(bookId)).get(EndViewModel::class.java)
    }
    /**
     * Falls back to DEFAULT_VALUE (0) when there are no arguments; getInt also returns 0 for a
     * missing key.
     */
    private val bookId by lazy { arguments?.getInt("book_id") ?: DEFAULT_VALUE }
    private val scoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory()).get(ScoreViewModel::class.java)
    }

    private val sensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Holds the list state (book, recommendations, last-page info, coupon, selection) and supplies
     * the RecyclerView adapter.
     */
    private val controller by lazy {
        EndController()
    }

    /**
     * Built lazily because requireContext() needs an attached fragment; shown only while share
     * info is loading.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getScreenUrl(): String = "reader_end"

    /**
     * The escaped dollar sign is written literally instead of starting a Kotlin string template.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "reader_end")

    override fun onSendGift(imgId: Int) {
        showGiftSuccessDrawable(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, imgId, this)
    }

    override fun onVoteResult(ticketNum: String) {
        showGiftSuccessDrawable(
            mBinding.giftSuccessFrame,
            mBinding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
    }

    /**
     * Unlike the other two callbacks, this passes a gift name rather than a drawable id to the
     * animation helper.
     */
    override fun onRewardPack(giftName: String) {
        showGiftSuccessImage(
            mBinding.giftSuccessFrame,
            mBinding.giftSuccessImage,
            giftName,
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back navigation finishes the whole hosting activity, not just this fragment.
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // On error, the retry action reloads everything through viewModel.loadContent().
        stateHelper = DefaultStateHelper(mBinding.bookEndListStatus).apply {
            bindLifecycle(this@EndFragment.viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.something_went_wrong)) { viewModel.loadContent() }
        }
        mBinding.bookEndList.apply {
            layoutManager = LinearLayoutManager(this@EndFragment.requireContext())
            adapter = controller.adapter
        }
        // hide() hands out a plain Observable, so this fragment cannot cast it back and push
        // values into the subject.
        val book = viewModel.bookSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.toolbar.title = it.name
                stateHelper.showContent()
                controller.setBook(it)
                // The result comes back on scoreViewModel.searchResults, which is subscribed
                // further down.
                scoreViewModel.searchScore(bookId)
            }
            .subscribe()

        val lastPageBookInfo = viewModel.lastPageSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                controller.setLastPageBookInfo(it)
            }
            .subscribe()

        // 专属券
        val dedicatedData = viewModel.dedicatedCouponSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                controller.setDedicatedData(it)
            }
            .subscribe()

        // Controls the read-now button and the recommendation list. On success the first book is
        // selected by default; an empty result or an error hides the button.
        val recommend = viewModel.endPageSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val state = it.state
                if (state == ResourceState.Success) {
                    mBinding.readNow.visibility = View.VISIBLE
                    // A success without data leaves the button visible and changes nothing else.
                    val books = it.data ?: return@subscribe
                    // Exactly one book is highlighted. With three books, indices 0, 1 and 2 get
                    // true, false and false.
                    books.forEachIndexed { index, endPageBook ->
                        endPageBook.highlighted = index == 0
                    }
                    controller.setRecommend(books)
                    // 默认选择第一本书
                    controller.setEndPageBook(books[0])
                    // Starts impression timers for the default selection at position 0, so
                    // analytics counts it the same way as a tapped book.
                    sensorsAnalyticsViewModel.startOrCancelBookShowTimer(
                        true, "reader_end",
                        ItemSensorData(books[0].id.toString(), 0, 0, recommendId = "10001")
                    )
                    sensorsAnalyticsViewModel.startRecommendShowTimer("10001", indexInPage = 0,
                        "reader_end", true)
                } else if (state == ResourceState.Empty) {
                    mBinding.readNow.visibility = View.GONE
                } else if (state is ResourceState.Error) {
                    mBinding.readNow.visibility = View.GONE
                    ToastsAndDimens.showShortToast(requireContext(), MessageTransformer.transform(requireContext(), state.message, state.code))
                }
            }

        val shareInfo = viewModel.shareSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Loading shows the dialog, and both Success and Error dismiss it. Any other state
                // leaves the dialog as it is.
                when (val state = it.state) {
                    is ResourceState.Loading -> loadingDialog.show()
                    is ResourceState.Success -> {
                        loadingDialog.dismiss()
                        val data = it.data ?: return@doOnNext
                        AndroidShareUtils.shareText(requireContext(), data.link, data.title, data.content, data.img)
                        // A benefits worker is queued after the share sheet opens.
                        WorkEnqueuer.enqueueFinishBenefitsWorker()
                    }
                    is ResourceState.Error -> {
                        loadingDialog.dismiss()
                        ToastsAndDimens.showShortToast(requireContext(), MessageTransformer.transform(requireContext(), state.message, state.code))
                    }
                    else -> Unit
                }
            }
            .subscribe()

        val message = viewModel.likeSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val state = it.state
                if (state is ResourceState.Error) {
                    ToastsAndDimens.showShortToast(requireContext(), MessageTransformer.transform(requireContext(), state.message, state.code))
                } else if (state == ResourceState.Success) {
                    ToastsAndDimens.showShortToast(requireContext(), resources.getString(R.string.like_success))
                }
            }
            .subscribe()

        // Answers a dedicated-coupon claim. On success the controller updates its prize display;
        // on failure the translated error is shown as a toast.
        val prizeMessage = viewModel.couponSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val state = it.state
                if (state is ResourceState.Success) {
                    controller.prizeSuccess()
                } else if (state is ResourceState.Error) {
                    ToastsAndDimens.showShortToast(requireContext(), MessageTransformer.transform(requireContext(), state.message, state.code))
                }
            }
            .subscribe()

        // The data!! dereference is only reached when the state is Success, because && stops
        // evaluating on the first false.
        val rateDia = scoreViewModel.searchResults
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Book not scored yet: ask for a rating
                if (it.state == ResourceState.Success && it.data!!.detail.storyDevelopment == 0) {
                    // Uses parentFragmentManager, so the dialog belongs to the host rather than to
                    // this fragment.
                    RateDialog.createRateDialog(bookId).show(parentFragmentManager, null)
                }
            }
            .subscribe()

        // The subscriptions are grouped in one container so they can all be disposed together.
        disposables.addAll(
            book, lastPageBookInfo, dedicatedData, recommend,
            shareInfo, message, prizeMessage, rateDia
        )

        // The listener receives an item type code, the item's data and its position as a string.
        // Codes 1 and 18 to 22 are handled; any other type is ignored.
        controller.setOnEpoxyItemClickedListener { type, data, position, _ ->
            when (type) {
                // Recommended book selected
                1 -> {
                    // getRecommend() returns null before recommendations arrive, and then the tap
                    // does nothing. A null position falls back to 0.
                    val similarity = controller.getRecommend()?.apply {
                        val pos = position?.toInt() ?: 0
                        forEachIndexed { index, endPageBook -> endPageBook.highlighted = index == pos }
                    }
                    if (similarity != null) {
                        // The list is passed back so the controller redraws with the new
                        // highlight. For example, tapping position 2 highlights only the third
                        // book and makes it the read-now target.
                        controller.setRecommend(similarity)
                        val pos = position?.toInt() ?: 0
                        controller.setEndPageBook(similarity[pos])
                        sensorsAnalyticsViewModel.startOrCancelBookShowTimer(
                            true, "reader_end",
                            ItemSensorData(similarity[pos].id.toString(),
                                pos, pos, recommendId = "10001"))
                    }
                }
                // Gift
                18 -> {
                    // The dialog opens only once the user is logged in; the scene string tags
                    // where the login was requested from.
                    launchAfterLogin(scene = "reader_end") {
                        GiftsPackVoteFragmentDialog.newInstance(
                            bookId,
                            0,
                            "reader_end",
                            true
                        ).apply {
                            listener = this@EndFragment
                        }.show(childFragmentManager, null)
                    }
                }
                // Vote
                19 -> {
                    launchAfterLogin(scene = "reader_end") {
                        // Opens the same dialog as the gift case, but with 2 as the second
                        // argument instead of 0.
                        GiftsPackVoteFragmentDialog.newInstance(
                            bookId,
                            2,
                            "reader_end",
                            true
                        ).apply {
                            listener = this@EndFragment
                        }.show(childFragmentManager, null)
                    }
                }
                // Share
                20 -> {
                    // The result arrives through shareSubject above, which opens the system share
                    // sheet.
                    viewModel.getShareInfo()
                    MarketingEventLogger.trackRate("")
                    WorkEnqueuer.enqueueFinishBenefitsWorker()
                }
                // Follow / unfollow
                21 -> {
                    if (data is LastPageBookInfo) {
                        // Flips the follow state: a followerState of 1 sends 0, and any other
                        // value sends 1. The controller shows the new state at once, without
                        // waiting for the request to finish.
                        val isFollonwer = if (data.followerState == 1) 0 else 1
                        viewModel.follow(data.bookId, isFollonwer)
                        controller.updateFollow(isFollonwer)
                    }
                }
                // Dedicated coupon: read the book once received, otherwise claim it
                22 -> {
                    if (data is DedicatedData) {
                        // A coupon that was already received opens the book in the reader;
                        // otherwise a claim is sent, and its result returns through couponSubject.
                        if (data.isReceivedCoupon) {
                            ReaderActivity.start(
                                requireContext(),
                                data.book.id,
                                source = "reader_end",
                                position = "1"
                            )
                        } else {
                            viewModel.getDedicatedCouponPrize(data.coupon.couponEventId, data.coupon.couponId)
                        }
                    }
                }
            }
        }

        // Opens the reader on the selected book. Before any book is selected the id is null and
        // the tap does nothing; a missing continue chapter id becomes DEFAULT_VALUE (0).
        val readNow = mBinding.readNow.clicks()
            .doOnNext {
                val id = controller.getEndPageBookId() ?: return@doOnNext
                val context = requireContext()
                ReaderActivity.createIntent(
                    id,
                    controller.getContinueChapterId() ?: DEFAULT_VALUE,
                    context,
                    "reader_end",
                    "1"
                ).apply {
                    context.startActivity(this)
                }
            }
            .subscribe()
        // Added separately because it is created after the batch above.
        disposables.add(readNow)
    }
}
