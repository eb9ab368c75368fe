/*
 * Produces a WechatOrder from its no-argument constructor for each WechatPayModel passed in.
 */
package com.elritix.data

import com.elritix.data.network.model.WechatPayModel
import model.WechatOrder

internal object PaymentDataRepositoryGetWechatOrder1 : Function1<WechatPayModel, WechatOrder> {
  override fun invoke(it: WechatPayModel): WechatOrder = WechatOrder()
}
