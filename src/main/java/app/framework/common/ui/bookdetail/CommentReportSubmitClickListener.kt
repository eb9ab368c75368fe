package app.framework.common.ui.bookdetail

import app.model.Infringement

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.framework.common.BaseFragment
import app.framework.common.ConsumerAdapter
import app.framework.common.actiondialog.ActionDialogConsumer
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.feedback.user.UserFeedBackViewModel
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import org.json.JSONObject
import resource.Resource
import resource.ResourceState
import app.routing.DeepLinkHelper
import elritix.io.component.widget.FlowLayout

/**
 * Callback object shared by several screens; [fragment] is the owner the callback acts on and
 * [index] selects the load-more behaviour.
 */
 class CommentReportSubmitClickListener(@JvmField val fragment: Any, @JvmField val index: Int):
   Toolbar.OnMenuItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener,
    FlowLayout.OnTagClickListener {
    /**
     * Runs only when the owner is a SearchResultFragment; position indexes hotKeywords directly,
     * so it must be within that list.
     */
    override fun onTagClick(layout: FlowLayout, view: View, position: Int) {
        val fragment = fragment as SearchResultFragment
        val history = fragment.hotKeywords[position]
        // The keyword event is posted before tracking, so the search screen receives it even if
        // analytics is unavailable.
        a0.a_2.k().c(SearchActivity.HistoryEvent.EVENT.setKeyword(history))
        val json = JSONObject()
        json.put("keyword", history)
        json.put("index", position)
        SensorsAnalyticsEvents.sensorsApi?.track("trending_keyword_click", json)
    }

    override fun onLoadMoreRequested() {
        // Only COMMENT (1) selects the comment list. Any other index treats the owner as a
        // UserFeedBackFragment.
        when(index){
             COMMENT->{
                  val commentFragment=fragment as CommentFragment
                  commentFragment.viewModel.getAllComments()
             }
            else->{
                val feedBackFragment=fragment as UserFeedBackFragment
                val page=feedBackFragment.viewModel as UserFeedBackViewModel
                // The offset is the number of rows already shown. For example, with 20 items
                // loaded, the request starts at 20.
                page.requestFeedList(feedBackFragment.adapter.data.size)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val premiumDetail=fragment as PremiumListFragment
        val helper = DeepLinkHelper()
        val context = premiumDetail.requireContext()
        // The position must refer to an existing item, or the non-null assertion throws.
        val premium=premiumDetail.adapter.getItem(position)!!
        val handled = helper
            .openUrl(context,premium.action)
        // When the deep link is not handled, the login screen opens instead.
        if (!handled) {
            LoginActivity.LoginActivityLauncher.start(premiumDetail.requireContext())
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val fragment = fragment as BookDetailFragment
        // A null item throws here.
        when (item!!.itemId) {
            R.id.book_detail_report -> {
                val viewModel = fragment.bookViewModel
                val disposable = viewModel.bookDataRepository.getReportInfo(viewModel.bookId)
                    .doOnSuccess { ReportInfoSuccessHandler(viewModel).invoke(it as List<Infringement>) }
                    .doOnError { ReportInfoErrorHandler(viewModel).invoke(it) }
                    .subscribe()
                // The subscription joins the view model's disposables, so it is released along
                // with them.
                viewModel.disposables.add(disposable)
                MarketingEventLogger.mFbLogger.logEvent("detail_report_click", bundleOf("position" to "title"))
                MarketingEventLogger.mAnalytics.detailReportClick("title")
            }
            R.id.book_detail_download -> {
                fragment.launchAfterLoginFor(666) { fragment.startDownload() }
            }
            R.id.book_detail_share -> {
                val viewModel = fragment.bookViewModel
                // Loading is emitted before the fetch starts, so observers show progress
                // immediately.
                viewModel.shareInfoSubject.onNext(Resource(ResourceState.Loading, null))
                val disposable = viewModel.profileDataRepository
                    .getShareInfo(1, viewModel.bookId)
                    .doOnSuccess { ShareInfoSuccessHandler(viewModel).invoke(it) }
                    .doOnError { ShareInfoErrorHandler(viewModel).invoke(it) }
                    .subscribe()
                viewModel.disposables.add(disposable)

                MarketingEventLogger.trackRate("detail")
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // The click is always consumed, even for ids not matched above. It is tracked first.
        return true
    }


    companion object{
         private const val COMMENT=1
     }
}
