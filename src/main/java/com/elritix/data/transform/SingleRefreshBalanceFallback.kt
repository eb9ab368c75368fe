package com.elritix.data.transform

import com.elritix.data.network.model.BalanceModel

// Replaces the fetched balance with the upstream item.
class SingleRefreshBalanceFallback(private val t: Any?) : (BalanceModel) -> Any? {
    /**
     * The fetched model is ignored, so downstream still receives the original upstream item.
     */
    override fun invoke(res: BalanceModel): Any? = t
}
