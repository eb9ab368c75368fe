/*
 * Holds the ids as an IntArray, so data-class equals and hashCode compare it by identity, not by
 * contents.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookSubscriptionModel(
    @Json(name = "ids") val ids: IntArray = intArrayOf(),
    @Json(name = "permanent") val permanent: Boolean = false,
    @Json(name = "expire_time") val expireTime: Long = 0L,
    @Json(name = "whole_subscribe") val wholeSubscribe: Boolean = false,
)
