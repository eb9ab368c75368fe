/*
 * One listener class reused by several screens. Each kind casts target to the type that kind
 * expects, so a mismatched pair throws, and a kind not listed does nothing but the autotrack call
 * at the end.
 */
package app.framework.common.ui.dialog

import android.view.View
import app.framework.common.ui.payment.epoxy_models.PaymentBanner
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.view.actiondialog.ActionDialogType5
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalyticsEvents
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class DialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            9 -> (target as PaymentBanner).listener?.invoke()
            // Logout runs on an IO thread, and refresh follows on that same thread because nothing
            // moves it back to the main thread.
            13 -> (target as SearchHintFragment).mViewModel.let { viewModel ->
                Completable.fromAction { viewModel.repository.logout() }
                    .subscribeOn(Schedulers.io())
                    .subscribe { viewModel.refresh() }
            }
            17 -> (target as ChapterSubscribeFragment).run {
                // Shows the refresh spinner before asking for the data with 0.
                mBinding.recordRefresh.isRefreshing = true
                mViewModel.requestChapterSubscribeData(0)
            }
            // The confirm listener runs first, then the popup click is reported if the dialog has
            // an item.
            20 -> (target as ActionDialogType5).let { dialog ->
                dialog.confirmListener?.onClick(view)
                dialog.item?.let {
                    SensorsAnalyticsEvents.trackPopupClick(
                        it.id.toString(), "2", it.reportType, it.reportSource, it.reportExtra
                    )
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
