package com.elritix.data

import app.model.UpdateInfoNew
import com.elritix.data.network.model.AppVersionNewModel
import kotlin.jvm.functions.Function1

/**
 * Copies all nine model fields a through i positionally into UpdateInfoNew.
 */
internal object CheckUpdateNewMapper : Function1<AppVersionNewModel, UpdateInfoNew> {
    override fun invoke(it: AppVersionNewModel) = it.run {
        UpdateInfoNew(a, b, c, d, e, f, g, h, i)
    }
}
