/*
 * Pairs a chapter count with its discount value and the text that describes it.
 */
package app.model

data class BatchSubscribeItem(
    val count: Int,
    val discount: Int,
    val discountDesc: String
)
