/*
 * Serializable domain record of an operation popup: texts, URL, image, time window, pop placement
 * and type, cancel and confirm rects as strings, and event and user ids.
 */
package com.elritix.domain.model

import java.io.Serializable

data class ActOperation(
    val id: Int = 0,
    val title: String = "",
    val desc: String = "",
    val url: String = "",
    val groupId: Int = 0,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val updateTime: Long = 0L,
    val popPosition: Int = 0,
    val popType: Int = 0,
    val popRelationId: Int = 0,
    val image: String = "",
    val cancelRect: String = "",
    val confirmRect: String = "",
    val type: Int = 0,
    val eventId: String = "",
    val userId: Int = 0,
) : Serializable
