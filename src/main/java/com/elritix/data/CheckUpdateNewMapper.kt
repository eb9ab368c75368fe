/*
 * Adapts AppVersionNewModel to UpdateInfoNew as a function object; the six values are passed
 * positionally, so their order must match the UpdateInfoNew constructor.
 */
package com.elritix.data

import app.model.UpdateInfoNew
import com.elritix.data.network.model.AppVersionNewModel
import kotlin.jvm.functions.Function1

/**
 * Copies the model's fields into UpdateInfoNew.
 */
internal object CheckUpdateNewMapper : Function1<AppVersionNewModel, UpdateInfoNew> {
    override fun invoke(it: AppVersionNewModel) = it.run {
        UpdateInfoNew(version, versionCode, needUpdate, forceUpdate, tips, url)
    }
}
