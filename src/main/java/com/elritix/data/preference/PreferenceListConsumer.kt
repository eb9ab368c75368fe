/*
 * Accepts a PreferenceModel and does nothing with it, returning Unit.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel

private object PreferenceListConsumer : (PreferenceModel) -> Unit {
    override fun invoke(it: PreferenceModel): Unit = Unit
}
