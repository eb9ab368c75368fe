/*
 * A type code with title and content text, all defaulted.
 */
package app.model

data class AdReward(
    val type: Int = 0,
    val title: String = "",
    val content: String = "",
)
