/*
 * Keeps one mutable set of wallet and price figures for a locked chapter and refreshes it in
 * place, so a caller can skip redrawing when nothing moved.
 */
package payment

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint

/**
 * The reader's wallet and price figures for a locked chapter: the user's coins and premium from
 * [Balance], and the unlock type, book voucher and prices from [ChapterUnlockHint]. Type 4 means
 * the whole book.
 */
data class Balance2(
    var type: Int,
    var coin: Int,
    var premium: Int,
    var voucher: Int,
    var price: Int,
    var originalPrice: Int
) {
    /** Takes the newer figures and tells whether any of them changed. */
    fun update(balance: Balance?, hint: ChapterUnlockHint): Boolean {
        // A null balance counts as zero coins and zero premium. The comparison uses the data class
        // equality over all six fields.
        val updated = Balance2(
            hint.type, balance?.coin ?: 0, balance?.premium ?: 0,
            hint.dedicatedPremium, hint.realPrice, hint.originalPrice
        )
        if (updated == this) return false
        type = updated.type
        coin = updated.coin
        premium = updated.premium
        voucher = updated.voucher
        price = updated.price
        originalPrice = updated.originalPrice
        return true
    }
}
