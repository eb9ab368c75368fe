/*
 * Forwards a click to the group's ad callback when an ad exists, then always reports the click to
 * the Sensors analytics tracker.
 */
package app.framework.common.ui.rewards.epoxy

import android.view.View
import app.framework.common.ui.rewards.domain.AdsItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AdClickListener(
    val ad: AdsItem?,
    val group: MissionAdsGroupItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ad != null) {
            group.adClickedListener
                ?.invoke(ad)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
