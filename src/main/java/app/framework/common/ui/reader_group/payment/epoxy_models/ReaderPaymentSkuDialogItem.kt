/*
 * Shows one purchasable product as a selectable tile with a title, a price, voucher amounts and an
 * optional badge. Callers set product, index, selectedIndex and themeId, then call bindView, which
 * derives every view state from them. A tap on an unselected tile reports its index to listener.
 * The tile shows as selected only after the caller updates selectedIndex and binds again.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.framework.common.ui.payment.PaymentProductItem
import app.ui.binding.ItemProductSkuBinding
import com.opomah.app.R
import app.util.AppUtils

class ReaderPaymentSkuDialogItem (
    context: Context
) : FrameLayout(context, null, 0) {

    var index = 0
    var selectedIndex = 0
    var listener: ((Int) -> Unit)? = null
    var limitFinishListener: (() -> Unit)? = null
    lateinit var product: PaymentProductItem

    private val binding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_google_play_sku_dialog, this, false).let {
            addView(it)
            ItemProductSkuBinding.bind(it)
        }
    }

    var themeId: String = "theme.4"


    fun bindView() {
        val product = this@ReaderPaymentSkuDialogItem.product.product
        val sku = this@ReaderPaymentSkuDialogItem.product.sku
        // price is divided by 100 before formatting with product.currency; for example, 499
        // becomes 4.99.
        var localPrice = product.price.toFloat().div(100).let {
            AppUtils.formatPrice(it,product.currency)
        }

        binding.tvSkuTitle.apply {
            text = product.title
        }

        binding.tvSkuVouchers.apply {
            val vouchers = product.vouchers
            // Visibility depends on the text form of vouchers, so any value whose string is not
            // blank shows the line.
            visibility = if (vouchers.toString().isNotBlank()) View.VISIBLE else View.GONE
            text = this@ReaderPaymentSkuDialogItem.context.getString(R.string.purchase_sku_caption_short, vouchers)
        }
        // sku's priceStr is used when sku is present; otherwise the formatted local price is
        // shown.
        binding.itemProductLocalPrice.text = sku?.priceStr ?: localPrice
        binding.itemProductBadge.apply {
            val badge = product.badge
            // INVISIBLE rather than GONE keeps the space the badge takes in the layout.
            visibility = if (badge.isBlank()) View.INVISIBLE else View.VISIBLE
            text = badge
            val background = background
            if (background != null) {
                (background as? GradientDrawable)?.also {
                    if (product.badgeColor.isNotBlank()) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // read, such as one without a leading #.
                        it.setColor(android.graphics.Color.parseColor(product.badgeColor))
                    }
                }
                setBackground(background)
            }
        }

        binding.tvSkuVouchersPrizeGroup.apply {
            // Zero or negative reward vouchers hide the group but keep its space.
            visibility = if (product.rewardVouchers > 0) View.VISIBLE else View.INVISIBLE
        }
        binding.tvSkuVouchersPrize.apply {
            text = this@ReaderPaymentSkuDialogItem.context.getString(R.string.purchase_sku_caption_short, product.rewardVouchers.toString())
        }
        binding.skuContainer.apply {
            isSelected = selectedIndex == index
        }
        binding.itemProductLocalPrice.apply {
            isSelected = selectedIndex == index
        }
        binding.tvSkuTitle.apply {
            isSelected = selectedIndex == index
        }

        // Only the exact id night_theme takes the dark branch. There the price view is enabled and
        // the title color depends on selection. For example, index 2 with selectedIndex 2 gives
        // color_111111, and any other index gives color_AAAAAA.
        if (themeId == "night_theme") {
            binding.itemProductLocalPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_item_product_local_price_black_text))
            binding.itemProductLocalPrice.isEnabled = true
            binding.tvSkuTitle.setTextColor(ContextCompat.getColor(binding.tvSkuTitle.context, if (selectedIndex == index) R.color.color_111111 else R.color.color_AAAAAA))
            binding.skuContainer.setBackgroundResource(R.drawable.bg_reader_payment_item_black_selector)
            binding.itemProductLocalPrice.setBackgroundResource(R.drawable.bg_reader_product_local_price_item_black_selector)
        } else {
            binding.itemProductLocalPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_item_product_local_price_normal_text))
            binding.itemProductLocalPrice.isEnabled = false
            binding.tvSkuTitle.setTextColor(ContextCompat.getColor(binding.tvSkuTitle.context, R.color.color_111111))
            binding.skuContainer.setBackgroundResource(R.drawable.bg_reader_payment_item_selector)
            binding.itemProductLocalPrice.setBackgroundResource(R.drawable.bg_reader_product_local_price_item_selector)
        }

        binding.root.setOnClickListener {
            // Tapping the tile that is already selected does nothing.
            if (selectedIndex == index) {
                return@setOnClickListener
            }
            this@ReaderPaymentSkuDialogItem.listener?.invoke(index)
        }
    }
}
