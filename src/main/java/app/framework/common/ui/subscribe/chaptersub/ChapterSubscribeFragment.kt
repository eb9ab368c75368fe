/*
 * Shows the paged list of chapters unlocked for one book, with pull-to-refresh, load-more and a
 * state view for loading, empty and error. The book id comes from the arguments and keys the
 * ViewModel through its Factory, and building that ViewModel starts the first page request. Each
 * Resource on the ViewModel's chapterSubject is observed on the main thread and drives the
 * adapter, the refresh spinner and mStateHelper. Whether the spinner is showing decides if a
 * successful page replaces the list or is appended to it.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.UiCallbackHandler
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.SubscribeRecordBinding
import com.opomah.app.R
import decoration.SpaceItemDecoration
import message.MessageTransformer
import app.ui.listener.ViewActionHandler
import resource.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
import ff.DensityUtil
import ff.StatusBarUtils

class ChapterSubscribeFragment:BaseFragment<SubscribeRecordBinding>() {

    /** 控制 View 的状态 */
    private lateinit var mStateHelper: DefaultStateHelper

    /**
     * This is first accessed by the subscription at the end of onViewCreated, which also fires the
     * page-0 request from the ViewModel's init.
     */
    val mViewModel: ChapterSubscribeViewModel by lazy {
        ViewModelProvider(this, ChapterSubscribeViewModel.Factory(mBookId)).get(ChapterSubscribeViewModel::class.java)
    }


    /** 已购章节 Adapter */
    val mAdapter: ChapterSubscribeAdapter by lazy { ChapterSubscribeAdapter() }

    /**
     * Missing arguments or a missing key both give 0.
     */
    private val mBookId: Int by lazy{arguments?.getInt("book_id") ?: 0}


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubscribeRecordBinding = SubscribeRecordBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setStatusBarTransparent(requireActivity().window)

        //标题
        mBinding.toolbar.title = getString(R.string.my_unlocked_title)

        //列表
        mBinding.recordListView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recordListView.addItemDecoration(SpaceItemDecoration(DensityUtil.dpToPx(14f).toInt(),DensityUtil.dpToPx(0f).toInt()))
        mBinding.recordListView.adapter = mAdapter

        mBinding.recordRefresh.setScollUpChild(mBinding.recordListView)

        mStateHelper = DefaultStateHelper(mBinding.subPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setErrorContent(
                getString(R.string.something_went_wrong),
                DialogClickListener(this@ChapterSubscribeFragment, 17)
            )
        }

        //返回
        mBinding.toolbar.setNavigationOnClickListener(MultiClickListener(this@ChapterSubscribeFragment, 23))

        mAdapter.apply {
            bindToRecyclerView(mBinding.recordListView)
            disableLoadMoreIfNotFullPage()
            setOnLoadMoreListener(UiCallbackHandler(this@ChapterSubscribeFragment, 5),mBinding.recordListView)
        }

        //refresh
        mBinding.recordRefresh.setOnRefreshListener(FragmentRefreshListener(this@ChapterSubscribeFragment,
            0))

        //章节点击事件
        mBinding.recordListView.addOnItemTouchListener(ChapterItemClickListener())

        //查看章节
        mAdapter.setOnItemChildClickListener(ViewActionHandler(this@ChapterSubscribeFragment, 6))

        // chapterSubject is a BehaviorSubject, so this subscriber also receives the latest state
        // emitted before it subscribed, such as the initial Loading.
        disposables.add(mViewModel.chapterSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it.state) {
                ResourceState.Loading ->  {
                    // The state overlay is hidden only while a pull-to-refresh is running. Any
                    // other Loading leaves the view as it is.
                    mBinding.recordRefresh.takeIf { it.isRefreshing }?.let { mStateHelper.hideState() }
                }
                ResourceState.Success -> {
                    // A non-null list first completes the pending load-more. A null list falls to
                    // the run block and ends load-more instead.
                    it.data?.also {list ->
                        mAdapter.loadMoreComplete()
                        // An empty page while the adapter has no rows shows the empty view. An
                        // empty page after rows already exist means there are no more pages.
                        if (list.isEmpty()){
                            //数组为空 显示空页面
                            mAdapter.takeIf { it.data.size == 0 }?.let { mStateHelper.showEmpty() } ?: run {
                                mStateHelper.showContent()
                                mAdapter.loadMoreEnd()
                            }
                        }else{
                            //有数据
                            mStateHelper.showContent()

                            //如果正在刷新
                            mBinding.recordRefresh.takeIf { refresh -> refresh.isRefreshing }?.let {
                                // During a refresh the page replaces all rows. Otherwise, as after
                                // a load-more, it is appended.
                                mAdapter.setNewData(list)
                            } ?: run {
                                mAdapter.addData(list)
                            }
                        }
                    } ?: run { mAdapter.loadMoreEnd() }

                    // This reset comes after the branches above because they read isRefreshing to
                    // choose between replacing and appending.
                    mBinding.recordRefresh.isRefreshing = false
                }
                is ResourceState.Error -> {
                    //错误
                    mStateHelper.setErrorDesc(MessageTransformer.transform(requireContext(),it.state.message,it.state.code))
                    mStateHelper.showError()
                    // On error the error view is shown, the pending load-more is marked failed and
                    // the spinner stops.
                    mAdapter.loadMoreFail()
                    mBinding.recordRefresh.isRefreshing = false
                }
                else -> {}
            }
        })
    }
}
