/*
 * Renders one selectable product tile with a title, voucher caption, price, an optional colored
 * badge and a prize group. Callers set product and listener, then call bindData, which reads every
 * field from product and wires the click. Calling bindData before product is set throws. The
 * layout is inflated lazily the first time the binding is used.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.PaymentProductItem
import com.opomah.app.R
import app.ui.binding.SkuItemBinding
import app.util.AppUtils

class PaymentSkuItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var product: PaymentProductItem
    var listener: ((PaymentProductItem) -> Unit)? = null

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_google_play_sku, this, false)
        addView(view)
        SkuItemBinding.bind(view)
    }

    fun bindData() {
        val skuProductItem = product.product
        val skuCombinationItem = product.sku
        // price is in hundredths, so 1999 becomes 19.99; shown only when the store's sku has no
        // formatted price.
        val localPrice = AppUtils.formatPrice(skuProductItem.price / 100f, skuProductItem.currency)

        binding.skuTitle.text = skuProductItem.title
        // The caption is the string form of vouchers. When it is blank the label is removed from
        // the layout, but its text is still set.
        skuProductItem.vouchers.toString().also { caption ->
            binding.skuVouchers.visibility = if (caption.isBlank()) View.GONE else View.VISIBLE
            binding.skuVouchers.text = context.getString(R.string.purchase_sku_caption_short, caption)
        }
        // The store's formatted price wins over the locally computed one.
        binding.localPrice.text = skuCombinationItem?.priceStr ?: localPrice

        binding.badge.apply {
            skuProductItem.badgeText.also { bdgTxt ->
                val currVisibility = bdgTxt.isBlank()
                // INVISIBLE rather than GONE keeps the badge's space, so tiles with and without a
                // badge line up the same way.
                visibility = if (currVisibility) View.INVISIBLE else View.VISIBLE
                text = bdgTxt
            }
            // Only a GradientDrawable background is recolored, and only when badgeColor is
            // non-blank. Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse.
            val ds = background?.run {
                if (this is GradientDrawable) {
                    skuProductItem.badgeColor.also { bdgColor ->
                        if (bdgColor.isNotBlank()) {
                            setColor(Color.parseColor(bdgColor))
                        }
                    }
                    this
                } else {
                    this
                }
            }
            // Reassigning the same drawable keeps it as the background, while a null background is
            // left untouched.
            if (ds != null) {
                background = ds
            }
        }

        binding.skuVouchersPrizeGroup.run {
            // A prizeCount of 0 or less hides the group but keeps its space; 1 or more shows it.
            val currVisibility = skuProductItem.prizeCount <= 0

            visibility = if (currVisibility) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
        // This text is set whether or not the prize group is visible.
        binding.skuVouchersPrize.text = context.getString(R.string.purchase_sku_caption_short, skuProductItem.rewardVouchers)

        // The tap passes whatever product the tile holds at click time.
        binding.root.setOnClickListener { listener?.invoke(product) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
