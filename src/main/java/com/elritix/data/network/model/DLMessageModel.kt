/*
 * Describes a single message with text, a link, an image, numeric type and id codes, a read
 * status, two long timestamps and an optional BookModel. Every field has a default, so any JSON
 * key may be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter relies on this constructor's parameter order and defaults when keys are
 * missing.
 */
@JsonClass(generateAdapter = true)
data class DLMessageModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "deep_link")
    val deepLink: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "data_type")
    val dataType: Int = 0,
    @Json(name = "data_id")
    val dataId: Int = 0,
    @Json(name = "read_status")
    val readStatus: Int = 0,
    @Json(name = "create_time")
    val createTime: Long = 0L,
    @Json(name = "end_time")
    val endTime: Long = 0L,
    @Json(name = "book")
    val book: BookModel? = null
)
