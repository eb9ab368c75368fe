/*
 * Reads the cached VIP owner under a key built from userStatus, for example
 * "vip_detail_info:user:42", and converts it to VipInfo. It returns null when nothing is cached.
 */
package com.elritix.data

import mapper.toVipInfo
import app.model.VipInfo

internal class VipInfoProvider(private val store: CoreStore) : () -> VipInfo? {
    override fun invoke(): VipInfo? {
        return (store.cache.getUserVipOwner("vip_detail_info:user:${store.userStatus}")
                ?.let { model -> model.toVipInfo() })
    }
}
