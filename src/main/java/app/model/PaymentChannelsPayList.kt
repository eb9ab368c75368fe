package app.model

data class PaymentChannelsPayList(
    val channels: List<PaymentChannel> = emptyList(),
    val products: List<com.elritix.domain.model.PurchaseProduct> = emptyList(),
    val title: String = "",
    val hasMore: Boolean = false,
    val payList: List<com.elritix.domain.model.PurchaseProduct> = emptyList(),
)
