/*
 * Makes a tagged piece of text clickable, so a tap sends the tag's value to the parser's listener
 * and is then reported to Sensors Data tracking.
 */
package group.deny.app.util

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import span.ColorClickableSpan

class RichTextClickSpan(
    private val parser: SpannableTextParser,
    private val token: SpannableTextParser.Token,
    tag: Int,
    color: Int,
    linkColor: Int
) : ColorClickableSpan(color, linkColor, true) {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // token.value is the trimmed argument of the link tag, and nothing is reported if no
        // listener is set.
        parser.listener?.onLinkClick(token.value)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
