/*
 * Holds a preempt status, a chapter count and a Long expire time.
 */
package app.model

data class VipPreemptInfo(
    val preemptStatus: Int = 0,
    val chapterCount: Int = 0,
    val expireTime: Long = 0L,
)
