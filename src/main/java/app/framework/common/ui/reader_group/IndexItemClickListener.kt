/*
 * Handles taps in the chapter index. Tapping the chapter already open only records the click.
 * Tapping any other chapter closes the drawer, shows the bottom bar and opens that chapter. It
 * then moves the ad container according to whether the reader can afford the chapter.
 */
package app.framework.common.ui.reader_group

import android.view.View
import android.widget.AdapterView
import androidx.core.view.isVisible
import app.framework.common.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import util.dp

class IndexItemClickListener(private val fragment: WelvaNoFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        val chapter = fragment.mAdapter.items[position]
        if (chapter.id == fragment.viewModel.currentChapter().id) {
            SensorsDataAutoTrackHelper.trackListView(parent, itemView, position)
            return
        }
        fragment.mBinding.run {
            drawerRoot.closeDrawers()
            fragment.bottomBarVisible = true
            fragment.pageCounter =chapter.id
            //页面跳转
            fragment.viewModel.openChapter(0, chapter.id,false)
           // Alpha and translation are read before anything changes, so both checks below compare
           // against the starting placement.
           val adContainerAlpha = adContainerParent.alpha
            val adContainerTranslationY = adContainerParent.translationY
            chapter.toString()

            val readerStoreConfig = RepositoryProvider.getStoreConfig()
            // True only for a priced chapter costing more than coin plus premium plus bonus, with
            // a missing config counting as zero. For example, price 30 against 10 + 5 + 0 gives
            // true.
            val needPay = chapter.price > 0 && ( ( readerStoreConfig?.coin ?: 0) + ( readerStoreConfig?.premium ?: 0) +  ( readerStoreConfig?.bonus ?: 0) ) < chapter.price
            //是否需要将广告界面调整为归位
            val needReset = adContainerAlpha != 1f || adContainerTranslationY != 0f
            //是否需要将广告界面调整为隐藏
            val needHidden =
                adContainerAlpha != 0f || adContainerTranslationY != dp(64f)
            // Nothing moves while the container is hidden or the id is -1. An affordable chapter
            // restores offset 0 and alpha 1. An unaffordable one moves 64dp down and becomes
            // transparent.
            if (adContainerParent.isVisible && chapter.id != -1) {
                if (needReset && !needPay) {
                    adContainerParent.translationY = 0f
                    adContainerParent.alpha = 1f
                } else if (needHidden && needPay) {
                    adContainerParent.translationY = dp(64f)
                    adContainerParent.alpha = 0.0f
                }
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, itemView, position)
    }
}
