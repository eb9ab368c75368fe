package entity

/**
 * One row of subscribe: a chapter the user has unlocked, or the whole book when entire is set
 * (chapterId 0).
 */
data class SubscriptionEntity(
    val bookId: Int,
    val chapterId: Int,
    val userId: Int,
    val entire: Boolean,
)
