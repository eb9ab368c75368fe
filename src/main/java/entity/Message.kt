package entity

/**
 * The server's answer to receiving or finishing a welfare reward.
 */
data class Message(
    val code: Int = 0,
    val message: String = "",
)
