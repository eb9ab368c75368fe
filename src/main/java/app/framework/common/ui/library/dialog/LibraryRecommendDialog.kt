/*
 * Shows a centered popup with a horizontal, snapping list of the books in a Recommend passed
 * through the fragment arguments, rendered by an Epoxy controller. Controller clicks either open
 * the reader for a book, after registering pager info for the whole recommendation, or ask the
 * view model to add a book to the library. Every click, whatever its type, also logs a popup
 * click. Visibility callbacks from the list drive show timers in the analytics view model. The
 * view model reports selected ids and a full-library condition through subjects, which are
 * observed from onViewCreated until onDestroyView disposes them.
 */
package app.framework.common.ui.library.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.WeakListenerRegistry
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.library.RecommendDialogViewModel
import app.framework.common.ui.reader.ReaderActivity

import app.ui.binding.RecommendBooksBinding

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.opomah.app.R

import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents

import io.reactivex.disposables.CompositeDisposable

import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.ExclusiveBookItem
import app.model.Recommend

import snap.ItemSnapHelper

class LibraryRecommendDialog : DialogFragment() {

    companion object {
        /**
         * Stores the Recommend as a Serializable under "recommend", the same key the recommend
         * property reads back, so the dialog depends on being built here or with an equal bundle.
         */
        fun newInstance(recommend: Recommend) = LibraryRecommendDialog().apply {
            arguments = Bundle().apply { putSerializable("recommend", recommend) }
        }
    }

    /**
     * Read lazily on first use; requireArguments throws if the fragment has no arguments, and the
     * cast fails if the stored value is missing or not a Recommend.
     */
    val recommend by lazy { requireArguments().getSerializable("recommend") as Recommend }

    lateinit var mBinding: RecommendBooksBinding
    private val disposables = CompositeDisposable()

    /**
     * The factory receives a new mutable list copied from recommend.books, so the view model's
     * list is separate from the list inside the Recommend.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            RecommendDialogViewModel.Factory(recommend.books.toMutableList())
        ).get(RecommendDialogViewModel::class.java)
    }

    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(
            SensorsAnalyticsViewModel::class.java
        )
    }

    /**
     * Set on each type 1 book click and then handed to WeakListenerRegistry.
     */
    private var viewPagerInfo: BookDetailViewPagerInfo? = null

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    private val controller by lazy {
        RecommendDialogController().apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(
                    type: Int,
                    data: Any?,
                    position: String?,
                    sensorData: ItemSensorData?
                ) {
                    when (type) {
                        1 -> {
                            // For type 1 the payload must be a Pair of Book and Recommend; any
                            // other payload skips navigation and item tracking, but the popup
                            // click below is still logged.
                            if (data is Pair<*, *>) {
                                val book = data.first as Book
                                // This local shadows the dialog's recommend property only inside
                                // this block; the popup click logged after the when uses the
                                // dialog's own property.
                                val recommend = data.second as Recommend

                                val currentBookId = book.id.toString()
                                // Every book of the clicked recommendation becomes a pager item of
                                // its vertical cover and id, with an empty string when the cover
                                // or its vertical image is absent; currentBookId marks which one
                                // was clicked.
                                val books = recommend.books.map {
                                    ExclusiveBookItem(
                                        it.cover?.vert ?: "",
                                        it.id
                                    )
                                }
                                this@LibraryRecommendDialog.viewPagerInfo = BookDetailViewPagerInfo(
                                    currentBookId,
                                    books
                                )

                                // Registered under the recommendation id before the reader is
                                // started.
                                WeakListenerRegistry.register(
                                    recommend.id.toString(),
                                    this@LibraryRecommendDialog.viewPagerInfo!!
                                )
                                ReaderActivity.Navigator.start(
                                    requireContext(),
                                    book.id,
                                    source = "popup"
                                )

                                // A null sensorData reports both indices as 0.
                                SensorsAnalyticsEvents.trackItemClickWithDefaults(
                                    sensorData?.indexInGroup ?: 0,
                                    sensorData?.indexInPage ?: 0,
                                    recommend.id.toString(),
                                    "popup",
                                    book.id.toString()
                                )
                            }
                        }
                        12 -> {
                            // Non-Book payloads are ignored here; for a book the view model is
                            // asked to add it, and the add is logged to both analytics loggers.
                            val book = data as? Book
                            if (book != null) {
                                val bookId = book.id
                                mViewModel.addToLibrary(bookId)

                                MarketingEventLogger.trackAddToWishlist(bookId.toString())
                                SensorsAnalyticsEvents.trackAddToLibrary(
                                    bookId.toString(),
                                    book.chapterId.toString(),
                                    true,
                                    "0"
                                )
                            }
                        }
                    }
                    // Runs after the when for every click type, including types that neither
                    // branch handles.
                    SensorsAnalyticsEvents.trackPopupClick(
                        recommend.id.toString(),
                        "1",
                        "init_bookshelf",
                        "",
                        ""
                    )
                }
            })
            // Forwards each visibility change of a book item so the analytics view model can start
            // or cancel its show timer for it.
            setOnBookItemVisibleChangeListener { isVisible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(isVisible, "popup", sensorData)
            }
            // Full-visibility changes go to the recommendation show timer together with the
            // reported position and the visibility flag.
            setOnBookItemFullVisibleChangeListener { recommendId, isFullVisible, position ->
                saViewModel.startRecommendShowTimer(recommendId, position, "popup", isFullVisible)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; mBinding is assigned here and has to exist
        // before onViewCreated touches the list and the close button.
        return RecommendBooksBinding.bind(
            inflater.inflate(
                R.layout.dialog_user_action_type6,
                container,
                false
            )
        ).also {
            mBinding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing ends both subject subscriptions, so no controller update or toast runs once
        // the view is gone.
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog: -1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT, so the window spans the screen width and wraps its content's height, and
        // the zero colour makes its background transparent.
        dialog?.window?.setLayout(-1, -2)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An item counts as partially visible to the tracker once 75% of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(mBinding.rvRecommendBookList)

        with(mBinding.rvRecommendBookList) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = controller.adapter
        }
        mBinding.rvRecommendBookList.addItemDecoration(SpacingItemDecoration())
        val snapHelper = ItemSnapHelper(Gravity.CENTER, true, 4)
        // Attached only after the layout manager and adapter are in place.
        snapHelper.attachToRecyclerView(mBinding.rvRecommendBookList)
        // Builds the list from the same Recommend before the popup show event is sent.
        controller.setData(recommend)
        SensorsAnalyticsEvents.trackPopupShow(
            recommend.id.toString(),
            "1",
            "init_bookshelf",
            "",
            ""
        )

        mBinding.btnClose.setOnClickListener(
            ClickDispatcher(
                this,
                10
            )
        )

        // hide() keeps this code from pushing values into the subject; each emitted id set is
        // delivered on the main thread and handed to the controller.
        disposables.add(
            mViewModel.selectedIdsSubject.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext {
                    // Passes the ids from the view model to the controller on the main thread.
                    controller.setBookIds(it)
                }
                .subscribe()
        )

        // Each emission shows one short toast with the full-library message; requireContext here
        // depends on the subscription being disposed in onDestroyView.
        disposables.add(
            mViewModel.limitReachedSubject.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext {
                    ToastsAndDimens.showShortToast(
                        requireContext(),
                        getString(R.string.library_book_full)
                    )
                }
                .subscribe()
        )
    }
}
