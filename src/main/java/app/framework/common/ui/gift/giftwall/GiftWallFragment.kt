/*
 * Shows the gift records for one book, with pull-to-refresh and paging, and opens a gift/vote
 * dialog from the send button. The book id comes from the "book_id" argument in onAttach, and the
 * ViewModel factory uses it on first access. Each rewardList emission either replaces or appends
 * adapter data, depending on the needRefresh flag. Reloads and successful gifts set that flag, and
 * pageState emissions switch the state layout between content, empty and error.
 */
package app.framework.common.ui.gift.giftwall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.gift.GiftActionListener
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.payment.log.PageState
import app.framework.common.widgets.DefaultStateHelper
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import i2.showGiftSuccessDrawable
import i2.showGiftSuccessImage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import app.ui.binding.GiftListBinding as FragmentBookrewardViewBinding

/**
 *@description : 该模块主要是用户可以查看某本书的打赏记录，也是可以在这个界面进行打赏
 */
class GiftWallFragment : BaseFragment<FragmentBookrewardViewBinding>(), GiftActionListener {
    private lateinit var mStateHelper: DefaultStateHelper
    /**
     * When true, the next rewardList emission replaces the adapter data and scrolls to the top,
     * then clears the flag. It starts true so the first page replaces the list.
     */
    private var needRefresh = true

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentBookrewardViewBinding {
        return FragmentBookrewardViewBinding.inflate(inflater, container, false)
    }

    override fun onRewardPack(giftName: String) {
        showGiftSuccessImage(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, giftName, this)
    }

    override fun onSendGift(giftId: Int) {
        showGiftSuccessDrawable(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, giftId, this)
        // Reloads from the first page so the newly sent gift shows, replacing the current list.
        mViewModel.requestBookRewardList(INITIAL_PAGE)
        needRefresh = true
    }

    override fun onVoteResult(voteNum: String) {
        showGiftSuccessDrawable(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, R.drawable.ic_gift_vote_ticket_num, this)
    }

    /**
     * Stays empty if the argument is missing. Both the ViewModel factory and the dialog call toInt
     * on it, so it must be a numeric string.
     */
    private var bookId: String = ""
    internal val mAdapter by lazy { GiftWallAdapter() }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getString("book_id") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy adapter lives as long as the fragment, so data from an earlier view is dropped
        // when the view is recreated.
        mAdapter.data.clear()
        mBinding.giftList.apply {
            mBinding.giftListRefresh.setScollUpChild(this)
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@GiftWallFragment.context)
        }
        // Paging leaves needRefresh untouched, so the next page is appended.
        mAdapter.setOnLoadMoreListener({
            requestBookRewardListNextPage()
        }, mBinding.giftList)
        mStateHelper = DefaultStateHelper(mBinding.stateLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            setErrorContent(getString(R.string.something_went_wrong)) { requestBookRewardListReload() }
        }
        mBinding.topBar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mBinding.topBar.title = getString(R.string.gift_wall)
        //跳转到打赏页
        disposables.add(mBinding.sendGift.clicks().subscribe {
            launchAfterLoginFor(scene = "gift_wall") {
                GiftsPackVoteFragmentDialog.newInstance(bookId.toInt(), 0, "gift_wall", false).apply {
                    // Registers this fragment so the dialog's gift, pack and vote results come
                    // back through the listener methods above.
                    listener = this@GiftWallFragment
                    show(childFragmentManager, null)
                }
            }
        })
        mBinding.giftListRefresh.refreshes().doOnNext {
            requestBookRewardListReload()
        }.subscribe().addTo(disposables)
        mViewModel.rewardList.observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (!needRefresh) mAdapter.addData(it) else mAdapter.setNewData(it).run {
                mBinding.giftList.scrollToPosition(0)
                needRefresh = false
            }
            // A page with fewer than 15 items is treated as the last. For example, 8 items ends
            // load-more, while 15 keeps it enabled.
            if (it.size < 15) mAdapter.loadMoreEnd()
            else mAdapter.loadMoreComplete()
            mBinding.giftListRefresh.isRefreshing = false
        }.addTo(disposables)
        mViewModel.pageState.observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it == null) return@subscribe
            // Any state ends the adapter's loading indicator before the state is handled.
            mAdapter.loadMoreComplete()
            when (it) {
                PageState.ERROR -> {
                    mStateHelper.showError()
                    mBinding.giftListRefresh.isRefreshing = false
                }
                PageState.LOADING -> if (mAdapter.data.isEmpty()) mStateHelper.showContent()
                PageState.COMPLETE -> mStateHelper.showContent()
                // EMPTY on an already filled list means a later page came back empty, so only
                // paging ends.
                PageState.EMPTY -> if (mAdapter.itemCount == 0) mStateHelper.showEmpty() else mAdapter.loadMoreEnd()
                else -> {}
            }
        }.addTo(disposables)
    }

    /**
     * Built lazily on first access in onViewCreated, which runs after onAttach has set bookId.
     */
    internal val mViewModel by viewModels<GiftWallViewModel> {
        GiftWallViewModel.Factory(bookId.toInt())
    }

    private fun requestBookRewardListReload() {
        mViewModel.requestBookRewardList(INITIAL_PAGE)
        needRefresh = true
    }

    private fun requestBookRewardListNextPage() {
        mViewModel.requestBookRewardList()
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

}
