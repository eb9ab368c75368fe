package app.framework.common.ui.reader.dialog.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.bookdetail.BookDetailClickListener2
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.comment.LoadMoreListener
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.CommentDialogBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opomah.app.R
import domain.Comment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import message.MessageTransformer
import resource.ResourceState
import u.ItemChildClickListener

/** The comments of a book, chapter or paragraph (arguments as CommentDialogFragment takes them),
 * with load-more, like, report and delete. */
class CommentsListDialog : DialogFragment() {

    private lateinit var binding: CommentDialogBinding
    lateinit var mStateHelper: DefaultStateHelper
    val adapter = CommentsListAdapter()
    private val disposables = CompositeDisposable()
    var paragraphListener: CommentParagraphListener? = null

    val viewModel: CommentsViewModel by lazy {
        val args = arguments
        val model = RequestCommentModel(
            bookId = args?.getInt("book_id") ?: 0,
            type = args?.getInt("type") ?: 0,
            chapterId = args?.getInt("chapter_id") ?: 0,
            indexOfParagraph = args?.getInt("index_of_paragraph") ?: 0
        )
        ViewModelProvider(this, CommentsViewModel.Factory(model)).get(CommentsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommentDialogBinding.bind(inflater.inflate(R.layout.comment_dialog, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnDialogClose.setOnClickListener(ClickDispatcher(this, 17))
        binding.rvComments.layoutManager = LinearLayoutManager(requireContext())
        adapter.bindToRecyclerView(binding.rvComments)
        adapter.setOnLoadMoreListener(LoadMoreListener(this, 4), binding.rvComments)
        adapter.onItemChildClickListener = ItemChildClickListener(this, 0)
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.something_went_wrong), BookDetailClickListener2(this@CommentsListDialog, 19))
        }
        viewModel.stateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.state) {
                    ResourceState.Loading -> mStateHelper.showLoading()
                    ResourceState.Success -> {
                        val list = it.data?.data.orEmpty()
                        if (viewModel.pageIndex == 0) adapter.setNewData(list.toMutableList<Any>()) else adapter.addData(list)
                        if (list.isEmpty() || adapter.data.size >= (it.data?.total ?: 0)) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                        if (adapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                    }
                    is ResourceState.Error -> {
                        if (adapter.data.isEmpty()) {
                            mStateHelper.setErrorDesc(MessageTransformer.transform(requireContext(), it.state.message, it.state.code))
                            mStateHelper.showError()
                        } else {
                            adapter.loadMoreFail()
                        }
                    }
                    else -> {}
                }
            }.let { disposables.add(it) }
        viewModel.voteResultSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { it.data?.let { (position, _) -> adapter.notifyItemChanged(position) }; showError(it.state) }
            .let { disposables.add(it) }
        viewModel.reportSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { it.data?.let { r -> ToastsAndDimens.showShortToast(requireContext(), r.message) }; showError(it.state) }
            .let { disposables.add(it) }
        viewModel.deleteSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Removes the row only while it still holds the deleted comment.
                it.data?.let { (position, id, _) -> if ((adapter.getItem(position) as Comment?)?.id == id) adapter.remove(position) }
                if (it.data != null && adapter.data.isEmpty()) mStateHelper.showEmpty()
                if (it.data != null) arguments?.run { paragraphListener?.onParagraphDecrease(getInt("chapter_id"), getInt("index_of_paragraph")) }
                showError(it.state)
            }.let { disposables.add(it) }
    }

    private fun showError(state: ResourceState) {
        if (state is ResourceState.Error) ToastsAndDimens.showShortToast(requireContext(), MessageTransformer.transform(requireContext(), state.message, state.code))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    companion object {
        /** The rule a typed comment is checked against (as CommentDialogFragment's). */
        @JvmField
        val PATTERN = Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")

        /** Like, report or delete of the comment at [position]. */
        @JvmStatic
        fun handleChildClick(dialog: CommentsListDialog, adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val comment = adapter.data[position] as Comment
            with(dialog) {
                when (view?.id) {
                    R.id.comment_item_like_num -> viewModel.clickVote(position, comment)
                    R.id.comment_report -> CommentReportDialog().apply {
                        onTypeSelected = { reportType -> viewModel.reportComment(comment.id, reportType) }
                    }.show(childFragmentManager, null)
                    R.id.comment_delete -> CommonTwoDialog.newInstance(
                        getString(R.string.comment_delete_title),
                        getString(R.string.comment_delete_desc),
                        rightContent = getString(R.string.delete_cap)
                    ).apply {
                        onRightClick = { viewModel.deleteComment(position, comment.id) }
                    }.show(childFragmentManager, "DeleteCommentDialog")
                }
            }
        }
    }
}
