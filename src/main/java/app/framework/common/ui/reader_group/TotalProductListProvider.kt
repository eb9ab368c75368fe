/*
 * Returns a new, empty mutable list of purchase products on each call.
 */
package app.framework.common.ui.reader_group

import com.elritix.domain.model.PurchaseProduct

object TotalProductListProvider : () -> List<PurchaseProduct> {
    override fun invoke(): List<PurchaseProduct> {
        return mutableListOf()
    }
}
