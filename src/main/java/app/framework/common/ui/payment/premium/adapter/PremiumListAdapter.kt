/*
 * Shows PremiumDetail items in two layouts. Each item's view type comes from its description, and
 * binding goes to the provider registered for that type.
 */
package app.framework.common.ui.payment.premium.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.model.PremiumDetail
import app.premium.provider.PremiumBookProvider
import app.premium.provider.PremiumVouchersProvider

class PremiumListAdapter : MultipleItemRvAdapter<PremiumDetail, BaseViewHolder>(emptyList()) {
    init {
        // This must run in init so that registerItemProvider has filled the provider delegate
        // before any item is bound.
        finishInitialize()
    }

    override fun getViewType(element: PremiumDetail): Int {
        // An item with a non-empty desc gets type 2, and an item with an empty desc gets type 1.
        return if (element.desc.isNotEmpty()) 2 else 1
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(PremiumVouchersProvider())
        mProviderDelegate.registerProvider(PremiumBookProvider())
    }
}
