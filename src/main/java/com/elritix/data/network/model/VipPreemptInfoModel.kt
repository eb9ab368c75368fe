/*
 * Moshi-mapped preempt info: a status code, a chapter count and an expire time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class VipPreemptInfoModel(
    @Json(name = "preempt_status") val preemptStatus: Int = 0,
    @Json(name = "chapter_count") val chapterCount: Int = 0,
    @Json(name = "expire_time") val expireTime: Long = 0L,
)
