/*
 * Shows the purchase help tip inside a frame, turning the help string into styled text whose link
 * opens the feedback screen. Nothing is inflated until setupHelpText first touches the lazy
 * binding, so the footer stays empty until that call.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.help.FeedBackActivity
import com.opomah.app.R
import app.ui.binding.GpSkuTipBinding as ItemGooglePlayTipsBinding
import group.deny.app.util.SpannableTextParser
import touch.TextViewTouchHelper
import touch.TextViewTouchListener

class PaymentFooter(context: Context) : FrameLayout(context, null, 0) {

    /**
     * On first access this inflates the tip layout once and attaches it as a child; later accesses
     * reuse the same binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_google_play_tips, this, false)
        addView(view)
        ItemGooglePlayTipsBinding.bind(view)
    }

    fun setupHelpText() {
        val s = SpannableTextParser(resources.getString(R.string.purchase_tips_help))
        s.parse()
        // The url argument is ignored, so every link in the help string opens the feedback screen.
        // The listener is assigned before buildSpannedText runs.
        s.listener = object : SpannableTextParser.LinkClickListener {
            override fun onLinkClick(url: String) {
                context.startActivity(Intent(context, FeedBackActivity::class.java))
            }
        }
        binding.gpSkuTipHelp.text = s.buildSpannedText(context, 0)

        // Touches on the help text are routed through a touch helper that wraps this same text
        // view.
        val touchHelper = TextViewTouchHelper(binding.gpSkuTipHelp)
        binding.gpSkuTipHelp.setOnTouchListener(TextViewTouchListener(touchHelper))
    }
}
