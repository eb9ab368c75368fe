/*
 * Shows the books of one discount zone. It uses a pull-to-refresh list driven by a
 * DiscountViewModel, which is built for the zone id from the arguments. Two ViewModel streams are
 * observed on the main thread. pageSubject covers the first load and refreshes: it replaces the
 * list or switches the state layout between loading, empty, error and content. morePageSubject
 * covers further pages, which DiscountLoadMoreListener requests while scrolling: it appends books
 * or sets the ended or failed footer. Both subscriptions go into disposables.
 */
package app.framework.common.ui.home.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.ui.reader.ReaderActivity
import com.opomah.app.R
import app.ui.binding.RecyclerRefreshBinding2 as RecyclerRefreshBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState
import message.MessageTransformer

/**
 * 优惠专区
 *
 *
 * 正常/加载中
 * 没有更多
 * 加载失败
 * 网络失败
 */
class DiscountFragment : BaseFragment<RecyclerRefreshBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0

        fun newInstance(discountId: Int) = DiscountFragment().apply {
            arguments = bundleOf("discount_id" to discountId)
        }
    }

    lateinit var mStateHelper: DefaultStateHelper

    /**
     * The ViewModel is created lazily through a factory that receives mID, so the arguments must
     * already be set when it is first used.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, DiscountViewModel.Factory(mID))
            .get(DiscountViewModel::class.java)
    }

    /**
     * Falls back to 0 when there are no arguments or no discount_id key.
     */
    private val mID by lazy {
        arguments?.getInt("discount_id", DEFAULT_INDEX) ?: DEFAULT_INDEX
    }

    /**
     * This is first read at the addOnScrollListener call. That comes after layoutManager is
     * assigned, so it takes the list's own LinearLayoutManager rather than the fallback.
     */
    internal val loadMoreListener by lazy {
        DiscountLoadMoreListener(
            this,
            mBinding.recyclerView.layoutManager ?: LinearLayoutManager(requireContext())
        )
    }

    val controller by lazy {
        DiscountController().apply {
            // The book id string is parsed back into an Int to open the reader.
            setOnBookItemClickedListener { bid, _, _, _ ->
                ReaderActivity.Navigator.start(requireContext(), bookId = bid.toInt())
            }
        }
    }

    /**
     * Inflated with a null parent and not attached. The fragment framework attaches the returned
     * view.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RecyclerRefreshBinding = RecyclerRefreshBinding.bind(
        inflater.inflate(
            R.layout.discount_list_frag,
            null,
            false
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(DiscountItemDecoration())
            addOnScrollListener(loadMoreListener)
        }

        // Tied to the view lifecycle. The error screen's retry runs the same refresh as
        // pull-to-refresh.
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.something_went_wrong), View.OnClickListener {
                mViewModel.refresh()
            })
        }

        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.refresh()
        }

        mBinding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        val list = mViewModel.pageSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val state = it.state
                // Any Loading emission on this stream shows the full loading view.
                if (state == ResourceState.Loading) {
                    mStateHelper.showLoading()
                } else if (state == ResourceState.Success) {
                    mBinding.apply {
                        toolbar.title = it.data?.title
                        refreshLayout.isRefreshing = false
                    }
                    // With a null book list, only the title and the refresh spinner change. An
                    // empty list shows the empty screen and leaves the controller's old books
                    // untouched.
                    it.data?.books?.let { bookList ->
                        if(bookList.isEmpty()) {
                            mStateHelper.showEmpty()
                        }
                        else {
                            mStateHelper.showContent()
                            // A fresh first page lets loading more start again after an earlier
                            // end, and setBooks drops the old ended or failed footer.
                            loadMoreListener.setHasMoreData(true)
                            controller.setBooks(bookList)
                        }
                    }
                } else if (state is ResourceState.Error) {
                    mBinding.refreshLayout.isRefreshing = false
                    val error = MessageTransformer.transform(requireContext(), state.message, state.code)
                    // The full error screen is shown only when nothing is listed; with books on
                    // screen the error is shown through ToastsAndDimens so the list stays visible.
                    if(!controller.hasBooks()) {
                        mStateHelper.setErrorDesc(error)
                        mStateHelper.showError()
                    } else {
                        ToastsAndDimens.showShortToast(requireContext(), error)
                    }
                }
            }
            .subscribe()
        disposables.addAll(list)

        val moreList = mViewModel.morePageSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Each emission, success or error, clears the loading flag that fetchMoreData set,
                // so a later scroll can ask again. This stream has no Loading branch.
                loadMoreListener.setIsLoadMore(false)
                val state = it.state
                if (state == ResourceState.Success) {
                    mBinding.apply {
                        toolbar.title = it.data?.title
                        refreshLayout.isRefreshing = false
                    }
                    it.data?.books?.let { bookList ->
                        if(bookList.isEmpty()) {
                            mStateHelper.showContent()
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        else {
                            controller.addBooks(bookList)
                        }
                    }
                } else if (state is ResourceState.Error) {
                    mBinding.refreshLayout.isRefreshing = false
                    val error = MessageTransformer.transform(requireContext(), state.message, state.code)
                    ToastsAndDimens.showShortToast(requireContext(), error)
                    // The loading flag in the controller is still set, but the failed footer takes
                    // priority over it. The next addBooks or setBooks clears both.
                    controller.showLoadMoreFailed()
                }
            }
            .subscribe()
        disposables.addAll(moreList)
    }
}
