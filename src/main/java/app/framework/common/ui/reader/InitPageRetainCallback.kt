/*
 * Close callback for the payment dialog. It first updates the retain flag. Then, if the retain
 * view model has retain info with coin info, it opens a RetainDialog built from that info's
 * prices, texts and coin counts, and routes purchases from it to RetainPurchaseListener.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.payment.dialog.RetainDialog

import util.ToastUtil

internal class InitPageRetainCallback(private val fragment: ReaderFragment) : (Boolean) -> Unit {
    /**
     * 充值弹窗回调：更新挽留状态，有挽留信息时弹出挽留框
     */
    override fun invoke(purchased: Boolean) {
        // Retain stays enabled only if it was already enabled and purchased is true. Once it is
        // false, this line never sets it back to true.
        fragment.retainViewModel.value.retainEnabled = purchased && fragment.retainViewModel.value.retainEnabled
        val retainInfo = fragment.retainViewModel.value.getRetainInfo()
        if (retainInfo != null) {
            val coinInfo = retainInfo.coinInfo
            // If the retain info has no coin info, no dialog is shown.
            if (coinInfo != null) {
                // Prices are divided by 100 before formatting, so 499 becomes 4.99 in the given
                // currency, and the original price is formatted the same way.
                val price = ToastUtil.formatPrice(coinInfo.price / 100.0f, coinInfo.currency)
                val originalPrice = ToastUtil.formatPrice(coinInfo.originalPrice / 100.0f, coinInfo.currency)
                val dialog = RetainDialog.newInstance(
                    coinInfo.id.toString(),
                    coinInfo.coins.toString(),
                    coinInfo.name,
                    price,
                    originalPrice,
                    coinInfo.productId,
                    retainInfo.title,
                    retainInfo.content,
                    coinInfo.label,
                    coinInfo.bonusCoins.toString()
                )
                dialog.listener = RetainPurchaseListener(fragment, dialog, coinInfo)
                dialog.show(fragment.childFragmentManager, "retainDialog")
            }
        }
    }
}
