package app.model

data class PaymentRetain(
    val charge: ChargeInfo,
    val orderId: String = "",
    val shouldRetain: Boolean = false,
    val message: String = "",
)
