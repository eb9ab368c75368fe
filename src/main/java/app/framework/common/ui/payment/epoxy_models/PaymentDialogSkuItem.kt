/*
 * Renders one purchasable SKU card from product: its title, voucher caption, price, badge, prize
 * count and selected state. bindView reads stored values from product.product and takes the price
 * text from product.sku. When sku or its priceStr is null, it falls back to the stored price
 * formatted locally. Selection is a comparison of position with selectedPosition, and both start
 * at 0.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.AuthorFollowClickListener
import app.framework.common.ui.payment.PaymentProductItem
import app.ui.binding.ItemProductSkuBinding
import app.util.AppUtils
import com.opomah.app.R

class PaymentDialogSkuItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: ((Int) -> Unit)? = null
    lateinit var product: PaymentProductItem
    private val binding: ItemProductSkuBinding by lazy {
        ItemProductSkuBinding.inflate(LayoutInflater.from(context), this, true)
    }
    var selectedPosition = DEFAULT_POSITION
    var position = DEFAULT_POSITION

    fun bindView() {
        val p = product.product
        val callback = product.sku
        // The price is stored in hundredths, so 499 becomes 4.99 before it is formatted with
        // currencyCode.
        val defaultPrice = AppUtils.formatPrice(p.price / 100F, p.currencyCode)
        binding.run {
            tvSkuTitle.text = p.title

            tvSkuVouchers.visibility =
                if (p.vouchers.toString().isBlank()) View.GONE else View.VISIBLE
            val voucherText = context.getString(R.string.purchase_sku_caption_short, p.vouchers)
            tvSkuVouchers.text = voucherText

            itemProductLocalPrice.text = callback?.priceStr ?: defaultPrice

            itemProductBadge.apply {
                visibility = if (p.badgeText.isBlank()) View.INVISIBLE else View.VISIBLE
                text = p.badgeText
                background?.let {
                    // Tints only a GradientDrawable, and only when badgeColor is not blank.
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                    if (it is GradientDrawable && !p.badgeColor.isBlank()) {
                        it.setColor(Color.parseColor(p.badgeColor))
                    }
                    background = it
                }
            }

            tvSkuVouchersPrizeGroup.apply {
                // INVISIBLE rather than GONE keeps the prize group's space in the layout when
                // prizeCount is 0 or less.
                visibility = if (p.prizeCount > 0) View.VISIBLE else View.INVISIBLE
            }
            tvSkuVouchersPrize.text = context.getString(R.string.purchase_sku_caption_short, p.prizeCount.toString())

            // Both positions default to 0, so every item counts as selected until the caller
            // changes one of them.
            skuContainer.isSelected = position == selectedPosition
            root.setOnClickListener(AuthorFollowClickListener(this@PaymentDialogSkuItem, 15))
        }
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
