/*
 * Moshi-mapped badge counts: unread messages, unfinished tasks and the sign value, each defaulting
 * to zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UserBadgeModel(
    @Json(name = "message_unread") val messageUnread: Int = 0,
    @Json(name = "task_unfinished") val taskUnfinished: Int = 0,
    @Json(name = "sign") val sign: Int = 0,
)
