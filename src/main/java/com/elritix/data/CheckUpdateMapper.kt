/*
 * Builds UpdateInfo from the model's a, c and d properties, passed positionally in that order.
 */
package com.elritix.data

import app.model.UpdateInfo
import com.elritix.data.network.model.AppVersionModel
import kotlin.jvm.functions.Function1

internal object CheckUpdateMapper : Function1<AppVersionModel, UpdateInfo> {
    override fun invoke(it: AppVersionModel) = it.run { UpdateInfo(a, c, d) }
}
