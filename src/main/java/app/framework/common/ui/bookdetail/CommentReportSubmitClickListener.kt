/*
 * Implements six unrelated callback interfaces on one object, and each callback first casts
 * fragment to the owner type it needs, so an instance only works for the callbacks that match the
 * owner it was built with; any other call throws ClassCastException. Search tag clicks broadcast
 * and log a hot keyword, the deferred handler wires Crashlytics breadcrumb and origin loggers into
 * an a9.SyncQueue, and the cursor function records stored rows as dropped events. Load-more pages
 * comments or feedback, a child click opens a premium item's action, and menu clicks drive report,
 * download and share on the book detail screen.
 */
package app.framework.common.ui.bookdetail

import app.model.Infringement

import android.database.Cursor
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
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import resource.Resource
import resource.ResourceState
import app.routing.DeepLinkHelper
import events.EventHelper
import elritix.io.component.widget.FlowLayout

/**
 * Callback object shared by several screens; [fragment] is the owner the callback acts on and
 * [index] selects the load-more behaviour.
 */
 class CommentReportSubmitClickListener(@JvmField val fragment: Any, @JvmField val index: Int):
   Toolbar.OnMenuItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener,
    FlowLayout.OnTagClickListener,
    d5.SQLiteEventStore.Function<Cursor, Any?>,
    Deferred.DeferredHandler<AnalyticsConnector>{
    /**
     * position indexes hotKeywords directly, so it must lie inside that list; the same keyword and
     * position are then sent to Sensors as trending_keyword_click.
     */
    override fun onTagClick(layout: FlowLayout, view: View, position: Int) {
        val fragment = fragment as SearchResultFragment
        val history = fragment.hotKeywords[position]
        EventHelper.getOrCreateHelper().post(SearchActivity.HistoryEvent.EVENT.setKeyword(history))
        val json = JSONObject()
        json.put("keyword", history)
        json.put("index", position)
        SensorsAnalyticsEvents.sensorsApi?.track("trending_keyword_click", json)
    }

    /**
     * Runs only when the owner is an a9.SyncQueue. If neither "clx" nor "crash" returns a handle,
     * nothing is wired and the proxy keeps its current fields.
     */
    override fun handle(provider: Provider<AnalyticsConnector>) {
        // The cast comes before provider.get(), so a wrong owner fails before any listener is
        // registered.
        val proxy = fragment as a9.SyncQueue
        val connector = provider.get()
        // Origin events reach this logger only through the blocking wrapper built below, which
        // waits up to 500 milliseconds.
        val originLogger = CrashlyticsOriginAnalyticsEventLogger(connector)
        // Listener handed to the analytics connector.
        val listener = a9.CrashlyticsAnalyticsListener()
        val handle = connector.registerAnalyticsConnectorListener("clx", listener)
        // Fall back to the "crash" origin when "clx" could not be registered.
        val subscriber = if (handle == null) connector.registerAnalyticsConnectorListener("crash",listener) else handle
        if (subscriber != null) {
            val breadcrumbReceiver = BreadcrumbAnalyticsEventReceiver()
            val blockingLogger =
                BlockingAnalyticsEventLogger(originLogger, 500, TimeUnit.MILLISECONDS)
            // Under the proxy's monitor, queued pendingHandlers are copied into the new receiver
            // and the listener and proxy fields are all set together, so code that locks the same
            // proxy sees either none or all of these writes.
            synchronized(proxy) {
                for (breadcrumb in proxy.pendingHandlers) {
                    breadcrumbReceiver.registerBreadcrumbHandler(breadcrumb)
                }
                listener.breadcrumbEventReceiver=breadcrumbReceiver
                listener.crashlyticsOriginEventReceiver=blockingLogger
                proxy.session = breadcrumbReceiver
                proxy.eventLogger = blockingLogger
            }
        }
    }

    /**
     * Starts from the cursor's current position and walks every remaining row, passing column 0 as
     * a long and column 1 as the string to recordLogEventDropped with reason MAX_RETRIES_REACHED;
     * an empty cursor records nothing, and the result is always null.
     */
    override fun apply(p1: Cursor): Any? {
        val eventStore=fragment as SQLiteEventStore
        val cursor=p1
        while (cursor.moveToNext()){
            val _id = cursor.getInt(0)
            val string = cursor.getString(1)
            eventStore.recordLogEventDropped(_id.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED,string)
        }
        return null
    }

    /**
     * Only index equal to COMMENT loads more comments; every other index treats the owner as a
     * UserFeedBackFragment.
     */
    override fun onLoadMoreRequested() {
        when(index){
             COMMENT->{
                  val commentFragment=fragment as CommentFragment
                  commentFragment.viewModel.getAllComments()
             }
            else->{
                val feedBackFragment=fragment as UserFeedBackFragment
                val page=feedBackFragment.viewModel as UserFeedBackViewModel
                // The adapter's current item count is the request argument, so with 20 feedback
                // items shown the next request is made with 20.
                page.requestFeedList(feedBackFragment.adapter.data.size)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val premiumDetail=fragment as PremiumListFragment
        val helper = DeepLinkHelper()
        val context = premiumDetail.requireContext()
        // The !! throws if the adapter has no item at position.
        val premium=premiumDetail.adapter.getItem(position)!!
        val handled = helper
            .openUrl(context,premium.action)
        // When DeepLinkHelper cannot open the item's action, the login screen is started instead.
        if (!handled) {
            LoginActivity.LoginActivityLauncher.start(premiumDetail.requireContext())
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val fragment = fragment as BookDetailFragment
        // item!! throws on a null item; ids other than the three below fall through to tracking
        // and still return true.
        when (item!!.itemId) {
            R.id.book_detail_report -> {
                val viewModel = fragment.bookViewModel
                // The report request is subscribed at once, and its disposable goes into
                // viewModel.disposables so it can be disposed with the view model's other
                // subscriptions.
                val disposable = viewModel.bookDataRepository.getReportInfo(viewModel.bookId)
                    .doOnSuccess { ReportInfoSuccessHandler(viewModel).invoke(it as List<Infringement>) }
                    .doOnError { ReportInfoErrorHandler(viewModel).invoke(it) }
                    .subscribe()
                viewModel.disposables.add(disposable)
                MarketingEventLogger.mFbLogger.logEvent("detail_report_click", bundleOf("position" to "title"))
                MarketingEventLogger.mAnalytics.detailReportClick("title")
            }
            R.id.book_detail_download -> {
                fragment.launchAfterLoginFor(666) { fragment.startDownload() }
            }
            R.id.book_detail_share -> {
                val viewModel = fragment.bookViewModel
                // Loading is pushed to shareInfoSubject before the request is made, so observers
                // see the pending state first.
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
        // Runs for every menu item, matched or not, and the method always returns true, so the
        // click is always reported as consumed.
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }


    companion object{
         /**
          * Value of index that selects comment paging in onLoadMoreRequested.
          */
         private const val COMMENT=1
     }
}
