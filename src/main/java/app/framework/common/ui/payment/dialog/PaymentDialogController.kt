/*
 * Builds the models for a payment dialog from products and payment channels, and reports taps to
 * one listener as action codes: 15 for a channel, 32 for a product and 13 for paying. Callers
 * change state through setProducts, updateCurrentChannel and updateCurrentSku, and each of these
 * requests a rebuild. The selection is an index into skus.
 */
package app.framework.common.ui.payment.dialog

import android.view.View
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.PaymentProductItem
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelListModel
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleItem_
import app.framework.common.ui.payment.epoxy_models.PaymentFuelBagSkuItemModel
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItemModel
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListTitleItem_
import app.framework.common.ui.payment.epoxy_models.ReaderPaymentSkuListModel
import com.airbnb.epoxy.EpoxyController
import com.elritix.domain.model.PurchaseProduct
import app.model.ActOperationList
import app.model.PaymentChannel

class PaymentDialogController: EpoxyController() {
	private var skus: List<PaymentProductItem> = emptyList()
	
	private var currentSelectedChannel: String? = null
	
	/**
	 * Index into skus of the selected product; buildModels and handleClick read skus at this
	 * index.
	 */
	private var currentSelectedSku: Int = 0
	
	private var showFooter = false
	
	private var act: ActOperationList? = null
	
	private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
	
	private var paymentChannels: List<PaymentChannel>? = null
	
	// Prefers the product with the smallest positive priority, else the first default product.
	private fun computeSelectPos() {
		val prioritized = skus.minByOrNull {
			val priority = it.product.selectPriority
			if (priority <= 0) Int.MAX_VALUE else priority
		}
		// Example: priorities 0, 3 and 1 map to MAX, 3 and 1, so index 2 wins. If all priorities
		// are 0 or less, the minimum has a priority that fails the check, giving -1.
		var newSelectedPos = if ((prioritized?.product?.selectPriority ?: 0) > 0) skus.indexOf(prioritized) else -1
		if (newSelectedPos < 0) {
			newSelectedPos = skus.indexOf(skus.firstOrNull<PaymentProductItem> {
				it.product.isDefault
			})
		}
		// indexOf gives -1 when no product is default, and the earlier index is then kept.
		if (newSelectedPos in 0 until skus.size) {
			currentSelectedSku = newSelectedPos
		}
	}
	
	private fun onItemClicked(
		clickType: Int,
		extra: Any? = null,
		sensors: String? = null
	) {
		epoxyOnItemClickListener?.onClick(clickType, extra, sensors)
	}
	
	override fun buildModels() {
		// With no products nothing is added, which also avoids reading skus[currentSelectedSku]
		// below.
		if (skus.isEmpty()) {
			return
		}
		// All models, products included, sit inside this check, so null or empty channels yield an
		// empty list.
		paymentChannels?.takeIf { it.isNotEmpty() }?.let {
			paymentChannels?.let { channels ->
				if (channels.size >= 2) {
					add(PaymentChannelTitleItem_().apply {
						id("paymentChannelTitle")
						showLine(channels.size == 1)
					})
					add(PaymentChannelListModel().apply {
						id("paymentChannelList")
						paddingDp(0)
						channelDecoration(ItemSpacingDecoration(channels))
						paymentChannels(channels.map { channel ->
							PaymentChannelItem_().apply {
								id("paymentChannelItem ${channel.channelName}")
								channel(channel)
								if (this@PaymentDialogController.skus.size == 1 && this@PaymentDialogController.skus[0].product.type == PurchaseProduct.ProductType.FUELBAG) {
									channelType(4)
								}
								isSelect(this@PaymentDialogController.currentSelectedChannel == channel.channelName)
								isFirst(channels.size == 1)
								clickListener { channelName: String ->
									this@PaymentDialogController.onItemClicked(15, channelName)
								}
							}
						})
					})
				}
			}
			// The product title and list appear only with several products; a single product is
			// shown only by the pay model below.
			if (skus.size > 1) {
				// Title shows the largest bonus and the highlight flag of that product
				var highlighted = false
				var maxBonus = 0
				for (item in skus) {
					val product = item.product
					// Strict > keeps the first product that reaches the top bonus. If no bonus
					// exceeds 0, the title gets 0 and false.
					if (product.bonusPercent > maxBonus) {
						highlighted = product.isBonusHighlighted
						maxBonus = product.bonusPercent
					}
				}
				add(PaymentSkuListTitleItem_().apply {
					id("readerPaymentSkuListItem")
					bonusHighlighted(highlighted)
					maxBonusPercent(maxBonus)
				})
				add(ReaderPaymentSkuListModel().apply {
					id("readerPaymentSkuList")
					selectedItemPosition(this@PaymentDialogController.currentSelectedSku)
					models(this@PaymentDialogController.skus.mapIndexed { index, product ->
						PaymentSkuItemModel().apply {
							// The id includes the channel, so switching channel gives each product
							// model a new id.
							id("paymentSkuItem ${product.product.id} ${this@PaymentDialogController.currentSelectedChannel}")
							pos(index)
							selectPos(this@PaymentDialogController.currentSelectedSku)
							item(product)
							itemClickListener {
								this@PaymentDialogController.epoxyOnItemClickListener?.onClick(
									32,
									it,
									null
								)
							}
						}
					})
				})
			}
			add(PaymentFuelBagSkuItemModel().apply {
				id("paymentFuelBagSkuItem")
				// The click sends action 13 with the product read at click time, not at build
				// time.
				product(skus[currentSelectedSku])
				clickListener(View.OnClickListener {
					onItemClicked(
						13,
						skus[currentSelectedSku]
					)
				})
			})
		}
	}
	fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
		this.epoxyOnItemClickListener = listener
	}
	fun setProducts(
		channels: List<PaymentChannel>,
		list: List<PaymentProductItem>
	) {
		// currentSelectedSku is kept as is here unless it falls outside the new list, and is
		// recomputed only in updateCurrentChannel.
		this.skus = list
		// Example: a previous index of 5 with a new list of 3 items resets to 0.
		if (currentSelectedSku !in list.indices) {
			currentSelectedSku = 0
		}
		this.paymentChannels = channels
		requestModelBuild()
	}
	fun updateCurrentChannel(channel: String) {
		currentSelectedChannel = channel
		// Resetting to 0 first makes the first product the selection when computeSelectPos finds
		// no priority or default product.
		this.currentSelectedSku = 0
		computeSelectPos()
		requestModelBuild()
	}
	fun updateCurrentSku(position: Int) {
		this.currentSelectedSku = position
		requestModelBuild()
	}

	companion object {
		/** The pay button's click: the product selected at click time goes on as action 13. */
		@JvmStatic
		fun handleClick(controller: PaymentDialogController, view: View?) {
			controller.onItemClicked(13, controller.skus[controller.currentSelectedSku])
		}
	}
}
