/*
 * Mapping function that returns the order field of an AliPayModel.
 */
package com.elritix.data

import com.elritix.data.network.model.AliPayModel

internal object PaymentDataRepositoryGetAlipayOrder1 : Function1<AliPayModel, String> {
  override fun invoke(it: AliPayModel): String = it.order
}
