/*
 * Serves two targets chosen by kind: 0 casts target to NotificationFragment, launches
 * newActivityIntent(4) and reports the click for analytics; any other value casts it to c_2. A
 * target that does not match its kind throws ClassCastException.
 */
package com.belvenix.app.ui.message

import android.view.View
import com.google.android.material.textfield.c_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationClickListener(private val target: Any, private val kind: Int) : View.OnClickListener{
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as NotificationFragment).run {
                    activityResultLauncher?.launch(newActivityIntent(4))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            else -> {
                (target as c_2).run {
                    i?.let {
                        it.text?.clear()
                        q()
                    }
                }
            }
        }
    }
}
