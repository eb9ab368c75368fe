/*
 * Shows a book's comment list with the book's cover, name and score above it, and sends sorting,
 * refreshing, posting, voting, reporting and deleting to a CommentViewModel keyed by the book id.
 * User input reaches the fragment as Rx click and refresh streams or through listener objects that
 * hold this fragment. Each result comes back as a view model stream observed on the main thread,
 * and a matching handler redraws the adapter, state layout or header. The handlers share
 * commentCount, needRefresh, sortType and the adapter's data. The "book_id" argument must be read
 * in onAttach before the view model is first accessed.
 */
package app.framework.common.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.CoverLoads
import androidx.activity.Conversions
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.BookDetailCallbackAdapter
import app.framework.common.ui.bookdetail.CommentDialogFragment
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.bookdetail.CommentReportSubmitClickListener
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.BookCommentListFragBinding
import domain.Comment
import app.model.Pagination
import group.deny.highlight.HighlightManager
import message.MessageTransformer
import app.highlight.Gravity
import app.highlight.HighlightTarget
import app.highlight.Margin
import app.glide.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.model.Book
import app.model.CommentReportResult
import app.model.ListResponse
import app.model.ApiError
import org.json.JSONObject
import resource.Resource
import resource.ResourceState

/**
 * Acts as a ScreenAutoTracker, and both of its overrides report "comment_all" as the screen name
 * and the title property.
 */
class CommentFragment : BaseFragment<BookCommentListFragBinding>(), ScreenAutoTracker {
    companion object {
        const val INITIAL_VALUE = 0
        /**
         * Used both as the adapter position to scroll to after a refresh and as the index of the
         * first sort tab.
         */
        const val DEFAULT_INDEX = 0

        /**
         * The id is stored under "book_id", the same key onAttach reads back.
         */
        fun newInstance(bookId: String) = CommentFragment().apply {
            arguments = androidx.core.os.bundleOf("book_id" to bookId)
        }
    }

    private var bookId = ""
    /**
     * A value of 1 picks the "comment_liked" label and tab colouring, 0 the "comment_latest" ones;
     * it is passed unchanged to every viewModel.refresh call.
     */
    var sortType = 1
    private val mAdapter by lazy { CommentListAdapter() }
    /**
     * Assigned anew on every sort click, so it must not be read before the first click.
     */
    lateinit var mPopWindow: HighlightManager
    /**
     * Comes from the total of each successful page and goes down by one per confirmed delete; it
     * feeds the total label.
     */
    private var commentCount = 0
    /**
     * While true, the next successful page replaces the adapter data and scrolls to the top, then
     * the flag is cleared. Starting as true makes the first page replace.
     */
    var needRefresh = true
    var bookInfo: Book? = null
    private lateinit var mStateHelper: DefaultStateHelper
    /**
     * The delegate is lazy, so bookId.toInt() runs on first access, which happens in onViewCreated
     * after onAttach has filled bookId; a non-numeric id throws NumberFormatException there.
     */
    val viewModel by viewModels<CommentViewModel> { CommentViewModel.Factory(bookId.toInt()) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookCommentListFragBinding =
        BookCommentListFragBinding.inflate(inflater, container, false)

    /**
     * Accent colour for the selected sort tab, color_333333 for the other.
     */
    fun getTextColor(isSelect: Boolean): Int {
        return if (isSelect) {
            ContextCompat.getColor(requireContext(), R.color.colorAccent)
        } else {
            ContextCompat.getColor(requireContext(), R.color.color_333333)
        }
    }

    override fun getScreenUrl(): String {
        return "comment_all"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "comment_all")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On request code 666 with RESULT_OK, the list is emptied and reloaded with the current
        // sort; needRefresh is left as it is.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            mAdapter.data.clear()
            viewModel.refresh(sortType)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getString("book_id") ?: ""
        }
    }

    /**
     * Builds the list, header and state layout, then subscribes to every view model stream for as
     * long as the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is a lazy field of the fragment, so it outlives a recreated view; clearing
        // it keeps old rows from showing before the new data arrives.
        mAdapter.data.clear()
        mBinding.commentListRefresh.setScollUpChild(mBinding.commentList)
        mBinding.commentList.adapter = mAdapter
        mBinding.commentList.layoutManager = LinearLayoutManager(context)
        mAdapter.onItemChildClickListener = LoadMoreListener(this, 0)
        mAdapter.setOnLoadMoreListener(CommentReportSubmitClickListener(this, 1), mBinding.commentList)

        mBinding.sortText.text = if (sortType == 1)
            resources.getString(R.string.comment_liked)
        else
            resources.getString(R.string.comment_latest)
        // The state helper follows the view lifecycle and shows the given icon and text when the
        // list is empty.
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(
                R.drawable.ic_book_detail_comment_empty,
                getString(R.string.there_is_nothing)
            )
            setErrorContent(
                getString(R.string.something_went_wrong),
                ActivityCenterClickListener(this@CommentFragment, 4)
            )
        }
        mBinding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 2))
        mBinding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.CollapsedAppBar)
        mBinding.appBar.addOnOffsetChangedListener(CommentAppBarListener(this))
        disposables.add(
            mBinding.sortRightLl.clicks()
                .subscribe { sortFunction(it) }
        )
        disposables.add(
            mBinding.addComment.clicks().subscribe { addCommentClick() }
        )
        addDisposables(
            mBinding.commentListRefresh.refreshes()
                .doOnNext { refreshClick() }
                .subscribe()
        )
        // bookInfo must be stored before bookInfoChanged runs, because that method reads only the
        // field.
        addDisposables(
            viewModel.observeBook()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { this.bookInfo = it }
                .doOnNext { bookInfoChanged() }
                .subscribe()
        )
        addDisposables(
            viewModel.observeComments()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { commentListChanged(it) }
        )
        addDisposables(
            viewModel.observeVoteResult()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { this.voteResultChanged(it) }
                .subscribe()
        )
        // Vote clicks go through h with a one second window before the row is marked as voted.
        addDisposables(
            viewModel.observeClickVote()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { this.clickVoteProofread(it) }
                .subscribe()
        )
        // The report result subscription is built by addDisposable instead of being added to the
        // disposables directly.
        addDisposable { subscribeReportResult() }
        addDisposables(
            viewModel.observeDeleteResult()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { deleteMessageChanged(it) }
                .subscribe()
        )
    }

    /**
     * The sort icon stays selected while the popup is open, and the remove listener clears it
     * again when the popup closes.
     */
    private fun sortFunction(it: Unit) {
        mBinding.sortIcon.isSelected = true

        mPopWindow = HighlightManager(this@CommentFragment).apply {
            setEnableHighlight(false)
            setInterceptBackPressed(true)
            addHighlight { buildSortTarget() }
            setOnRemoveViewListener {
                mBinding.sortIcon.isSelected = false
            }
        }
        mPopWindow.show()
    }

    /**
     * Builds the popup content: one tab per sort label, each with 10dp top padding, and 20dp
     * bottom padding on the last tab only. With sortType 1, tab 0 gets the accent colour and tab 1
     * the grey; with sortType 0 it is the other way round. Any other value leaves the layout's
     * default colour on both tabs.
     */
    private fun buildSortTarget(): HighlightTarget {

        val list = arrayListOf(
            this@CommentFragment.resources.getString(R.string.comment_liked),
            this@CommentFragment.resources.getString(R.string.comment_latest)
        )
        val view =
            this@CommentFragment.layoutInflater.inflate(R.layout.ranking_pop_select_right, null)
        val conainer = view.findViewById<LinearLayout>(R.id.ranking_pop_view)
        conainer?.run {
            this.removeAllViews()
            list.forEachIndexed { index, _ ->
                val tab = layoutInflater.inflate(
                    R.layout.ranking_pop_item_tab, this, false
                ) as TextView
                when (index) {
                    list.size - 1 -> {
                        tab.setPadding(
                            0,
                            Conversions.dpToPx(10), 0, Conversions.dpToPx(20)
                        )
                    }

                    else -> {
                        tab.setPadding(
                            0,
                            Conversions.dpToPx(10), 0, Conversions.dpToPx(10)
                        )
                    }
                }
                tab.text = list[index]
                if (sortType == 1) {
                    tab.setTextColor(getTextColor(index == DEFAULT_INDEX))
                }
                if (sortType == 0) {
                    tab.setTextColor(getTextColor(index != DEFAULT_INDEX))
                }
                tab.setOnClickListener(CommentTagClickListener(conainer, list, this@CommentFragment, conainer))
                this.addView(
                    tab
                )
            }
        }
        // The popup is anchored to the sort control, with End paired with TopLeft for placement,
        // and is pushed 13dp down from the anchor.
        return HighlightTarget().apply {
            anchorView = mBinding.sortRightLl
            targetView = view

            gravities.clear()
            gravities.addAll(Gravity.End.pairWith(Gravity.TopLeft))
            padding = Margin(0, Conversions.dpToPx(13), 0, 11)
        }
    }

    private fun addCommentClick() {
        // Posting is passed to launchAfterLoginFor as the starter, not opened directly.
        launchAfterLoginFor(starter = { showCommentDialog() })
    }

    private fun showCommentDialog() {
        // Relies on bookId being numeric, just as the view model factory does.
        CommentDialogFragment.newInstance(bookId.toInt())
            .show(childFragmentManager, "CommentDialogFragment")
    }

    private fun refreshClick() {
        // needRefresh is set right after the request; results reach the handlers through
        // observeOn(mainThread), so the flag is set before the page is handled here.
        viewModel.refresh(sortType)
        needRefresh = true
    }

    /**
     * Voting also goes through launchAfterLoginFor, and the adapter position travels with the
     * comment so the result handlers can redraw that row.
     */
    fun addLike(position: Int, comment: Comment) {
        launchAfterLoginFor(starter = {
            viewModel.clickVote(position, comment)
        })
    }

    /**
     * The chosen report type is sent together with the comment id that was captured when the
     * dialog was opened.
     */
    fun showCommentReportDialog(commentId: Int) {
        launchAfterLoginFor(starter = {
            CommentReportDialog().apply {
                onTypeSelected = { reportType ->
                    viewModel.reportComment(commentId, reportType)
                }
            }.show(childFragmentManager, null)
        })
    }

    /**
     * Returns the subscription so that addDisposable can own it and dispose of it.
     */
    private fun subscribeReportResult(): Disposable {
        return viewModel.observeReportResult()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reportResultChanged(it)
            }
    }

    /**
     * A success shows the server's message; an error is turned into text by MessageTransformer
     * from its message and code.
     */
    private fun reportResultChanged(resource: Resource<CommentReportResult>) {
        when {
            resource.state is ResourceState.Success -> {
                ToastsAndDimens.showShortToast(requireContext(), resource.data?.message)
            }
            resource.state is ResourceState.Error -> {
                val error = resource.state as ResourceState.Error
                ToastsAndDimens.showShortToast(
                    context,
                    MessageTransformer.transform(requireContext(), error.message, error.code)
                )
            }
        }
    }

    /**
     * Sends both the position and the id; deleteMessageChanged checks that they still match before
     * it removes a row.
     */
    fun ensureViewDelete(position: Int, comment: Comment) {
        viewModel.deleteComment(position, comment.id)
    }

    /**
     * Fills the header from bookInfo. The cover loads with default and placeholder drawables and a
     * crossfade. A score of exactly 0 shows the no-score label and hides the number; any other
     * score is shown with one decimal, e.g. 7.46 becomes "7.5".
     */
    private fun bookInfoChanged() {
        mBinding.bookName.text = bookInfo?.name
        val requests = ImageLoader.with(mBinding.bookCover)
        val url = bookInfo?.cover?.url ?: ""
        CoverLoads.load(requests, url, R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(mBinding.bookCover)
        if (bookInfo?.score == 0f) {
            mBinding.scoreLabel.text = resources.getString(R.string.detail_no_score)
            mBinding.tvScore.visibility = View.GONE
        } else {
            mBinding.tvScore.visibility = View.VISIBLE
            mBinding.tvScore.text = String.format("%.1f", bookInfo?.score)
            mBinding.scoreLabel.text = resources.getString(R.string.score)
        }
    }

    /**
     * Redraws the list for each page state. The total label is first set from the previous count
     * and updated again on success.
     */
    private fun commentListChanged(
        resource: Resource<Pagination<Comment>>
    ) {
        mBinding.commentTotal.text =
            getString(R.string.dialog_comment_total_des).format(commentCount.toString())
        val data = resource.data
        when {
            resource.state == ResourceState.Success -> {
                mStateHelper.showContent()
                // A successful result without data leaves the refresh indicator as it is
                if (data == null) return
                commentCount = data.total
                mBinding.commentTotal.text =
                    getString(R.string.dialog_comment_total_des).format(commentCount.toString())
                // A page is appended only during a load-more that is not part of a refresh; in
                // every other case the adapter data is replaced.
                if (mAdapter.isLoading && !needRefresh) {
                    mAdapter.addData(data.data)
                } else {
                    mAdapter.setNewData(data.data)
                }
                if (needRefresh) {
                    mBinding.commentList.scrollToPosition(DEFAULT_INDEX)
                    needRefresh = false
                }
                // Example: with a total of 25 and 20 rows shown, load-more stays open; after the
                // next page brings 25 rows it is ended.
                if (data.total <= mAdapter.data.size) {
                    mAdapter.loadMoreEnd()
                } else {
                    mAdapter.loadMoreComplete()
                }
            }
            // An empty result shows the empty view only if no rows are already shown, and it
            // always ends load-more.
            resource.state is ResourceState.EmptyState -> {
                if (mAdapter.data.size == 0) {
                    mStateHelper.showEmpty()
                } else {
                    mStateHelper.showContent()
                }
                mAdapter.loadMoreEnd()
            }
            resource.state is ResourceState.Error -> {
                // The full error view appears only when nothing is listed or a refresh is pending;
                // otherwise the rows stay and only the toast is shown.
                if (mAdapter.data.isEmpty() || needRefresh) {
                    mStateHelper.showError()
                }
                val error = resource.state as ResourceState.Error
                ToastsAndDimens.showShortToast(
                    context,
                    MessageTransformer.transform(requireContext(), error.message, error.code)
                )
            }
            // Loading2 shows the content layout if the list is empty, while Loading shows the
            // empty view.
            resource.state == ResourceState.Loading2 -> {
                if (mAdapter.data.isEmpty()) mStateHelper.showContent()
            }
            resource.state == ResourceState.Loading -> mStateHelper.showEmpty()
        }
        // Stops the swipe spinner for every state except a success without data, which returns
        // early.
        mBinding.commentListRefresh.isRefreshing = false
    }

    /**
     * A successful vote redraws only the row at the returned position.
     */
    private fun voteResultChanged(resource: Resource<Pair<Int, Comment>>) {
        when {
            resource.state is ResourceState.Success -> {
                resource.data?.first?.let(mAdapter::notifyItemChanged)
            }
            resource.state is ResourceState.Error -> {
                val error = resource.state as ResourceState.Error
                ToastsAndDimens.showShortToast(
                    context,
                    MessageTransformer.transform(requireContext(), error.message, error.code)
                )
            }
        }
    }

    /**
     * Marks the comment as voting and redraws its row; because of throttleFirst upstream, only the
     * first click in each one-second window gets here.
     */
    private fun clickVoteProofread(pair: Pair<Int, Comment>) = when {
        else -> {
            val position = pair.first
            val c = pair.second
            c.isVoting = true
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * The Triple holds the adapter position first and the comment id second.
     */
    private fun deleteMessageChanged(resource: Resource<Triple<Int, Int, ApiError>>) {
        when {
            resource.state is ResourceState.Success -> {
                resource.data?.let {
                    // The row is removed only if the item at that position still has the same id,
                    // so a list that has shifted since the request does not lose the wrong row.
                    val c = mAdapter.getItem(it.first) as Comment?
                    if (c != null && c.id == it.second) {
                        mAdapter.remove(it.first)
                        commentCount -= 1
                        // When the count drops to zero, the empty view replaces the list instead
                        // of a zero total being shown.
                        if (commentCount > 0) {
                            mBinding.commentTotal.text =
                                getString(R.string.dialog_comment_total_des).format(commentCount.toString())
                        } else {
                            mStateHelper.showEmpty()
                        }
                    }
                    // Runs on every success that carries data, even when no row matched, so the
                    // hosting activity can tell that something changed.
                    requireActivity().setResult(Activity.RESULT_OK)
                }
            }
            resource.state is ResourceState.Error -> {
                val error = resource.state as ResourceState.Error
                ToastsAndDimens.showShortToast(
                    context,
                    MessageTransformer.transform(requireContext(), error.message, error.code)
                )
            }
        }
    }
}
