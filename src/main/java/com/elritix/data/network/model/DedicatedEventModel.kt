/*
 * Holds coupon_id, coupon_event_id and receive_num as integers, each zero when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DedicatedEventModel(
    @Json(name = "coupon_id") val couponId: Int = 0,
    @Json(name = "coupon_event_id") val couponEventId: Int = 0,
    @Json(name = "receive_num") val receiveNum: Int = 0,
)
