/*
 * Maps one stored ad config entity to its domain AdConfig via asDomain.
 */
package com.elritix.data

import app.model.AdConfig
import group.deny.goodbook.common.config.asDomain
import ib.AdConfigEntity

object ToAdConfigFlow : Function1<AdConfigEntity, AdConfig> {
    override fun invoke(it: AdConfigEntity): AdConfig = it.asDomain()
}
