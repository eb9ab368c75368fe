/*
 * Reads the current user's cached discount info as JSON and maps it to DiscountInfo, or returns
 * null.
 */
package com.elritix.data

import app.model.DiscountInfo
import com.elritix.data.network.model.DiscountInfoModelJsonAdapter

class DiscountInfoLoader(private val repository: UserDataRepository) : () -> DiscountInfo? {

    override fun invoke(): DiscountInfo? {
        // The key includes the user id, so each user's entry is kept separate.
        val key = "discount_info:user:${repository.dataSource.getUserId()}"
        val model = with(repository.dataSource.cacheStore) {
            val s = getString(key, "")
            val adapter = DiscountInfoModelJsonAdapter(moshi.get())
            // A blank stored value yields null without any parse being tried.
            if (s.isNotBlank()) adapter.fromJson(s) else null
        }
        return model?.let {
            DiscountInfo(it.discount,it.bought,it.expiry,it.desc,it.expiryTime)
        }
    }
}
