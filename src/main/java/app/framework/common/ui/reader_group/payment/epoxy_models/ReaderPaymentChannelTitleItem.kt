/*
 * A frame layout holding one text label whose color follows nightTheme. bindView is the first
 * access to binding, so it also inflates and attaches the layout.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.SingleTextBinding2 as SingleTextBinding
import com.opomah.app.R

class ReaderPaymentChannelTitleItem(
    context: Context
) : FrameLayout(context, null, 0) {

    var nightTheme: Boolean = false

    private val binding by lazy {
        LayoutInflater.from(context).inflate(R.layout.reader_payment_item_channel_title, this, false).let {
            addView(it)
            SingleTextBinding.bind(it)
        }
    }

    fun bindView() {
        val channelNameColor = if (nightTheme) R.color.color_99fff else R.color.color_333333
        binding.text.setTextColor(rootView.context.let { ContextCompat.getColor(it,channelNameColor) })
        // An empty listener makes the label clickable, so taps on it are consumed rather than
        // passed to the parent.
        binding.text.setOnClickListener { }
    }

}
