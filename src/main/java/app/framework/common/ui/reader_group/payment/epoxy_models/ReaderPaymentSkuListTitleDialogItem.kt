/*
 * Renders the heading of the payment product list through a view binding, choosing the title color
 * by theme and showing a description line only when upPercent is positive.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.UpDescBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.opomah.app.R

@EpoxyModelClass
abstract class ReaderPaymentSkuListTitleDialogItem(

) :
    ViewBindingEpoxyModelWithHolder<UpDescBinding>() {

    @EpoxyAttribute @JvmField
    var nightTheme = false

    @EpoxyAttribute @JvmField
    var upPercent = 0

    @EpoxyAttribute @JvmField
    var first = false

    override fun UpDescBinding.bind() {
        val selectColor = ContextCompat.getColor(
            root.context,
            if (nightTheme) R.color.color_99fff else R.color.color_333333
        )
        val title = tvTitle
        title.setTextColor(selectColor)

        // A zero or negative upPercent hides the description. For example, upPercent 20 with first
        // set shows the formatted up-to text, then a space, then the first-top-up text. With first
        // unset, only the up-to text is shown.
        if (upPercent > 0) {
            upDesc.isVisible = true
            val firstUpString =
                root.resources.getString(R.string.payment_sku_list_up_to, upPercent)
            val fullString = if (first) {
                firstUpString + " " + root.resources.getString(R.string.payment_sku_list_top_up_first)
            } else {
                firstUpString
            }
            upDesc.text = fullString
        } else {
            upDesc.isVisible = false
        }
        title.text = root.resources.getString(R.string.payment_sku_list_top_up)
    }
}
