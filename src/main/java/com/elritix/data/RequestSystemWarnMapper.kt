/*
 * Turns an ActOperationModel into a domain ActOperation by handing it to ActOperationMapper.map,
 * exposed as a Function1 object.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationModel
import com.elritix.domain.model.ActOperation
import kotlin.jvm.functions.Function1
import mapper.ActOperationMapper

internal object RequestSystemWarnMapper : Function1<ActOperationModel, ActOperation> {
    override fun invoke(it: ActOperationModel) = ActOperationMapper.map(it)
}
