/*
 * Lists payment channels with a hasMore flag that defaults to false.
 */
package app.model

data class PaymentChannels(
    val channels: List<PaymentChannel> = emptyList(),
    val hasMore: Boolean = false,
)
