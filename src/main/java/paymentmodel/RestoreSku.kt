package paymentmodel

data class RestoreSku(
    val sku: String = "",
)
