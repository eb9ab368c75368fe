/*
 * Holds at most one banner, which is swapped through the adView setter.
 */
package group.deny.ad.admob

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView

/**
 * The frame a loaded banner is shown in.
 */
class AdmobAdCustomView(context: Context) : FrameLayout(context) {
    var adView: AdView? = null
        set(value) {
            field = value
            removeAllViews()
            // A view can have only one parent, so detaching it first avoids the exception addView
            // would throw. Setting null just empties the frame.
            if (value != null) {
                (value.parent as? ViewGroup)?.removeView(value)
                addView(value)
            }
        }
}
