/*
 * Converts each ad config entity via asDomain, keeping order; empty input gives empty output.
 */
package com.elritix.data

import app.model.AdConfig
import group.deny.goodbook.common.config.asDomain
import ib.AdConfigEntity

object ToAdConfigs : Function1<List<AdConfigEntity>, List<AdConfig>> {
    override fun invoke(it: List<AdConfigEntity>): List<AdConfig> = it.map { it.asDomain() }
}
