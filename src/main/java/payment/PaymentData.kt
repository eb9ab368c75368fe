package payment

import app.framework.common.ui.payment.PaymentProductItem
import app.model.ActOperationList
import app.model.PaymentChannel
import domain.ComponentState

/** What the reader's payment page shows: products, pay channels, the banner, wallet and load state. */
data class PaymentData(
    var skus: List<PaymentProductItem> = emptyList(),
    var paymentChannels: List<PaymentChannel> = emptyList(),
    var actOperation: ActOperationList? = null,
    var balance: Balance2? = null,
    var state: ComponentState = ComponentState.Loading,
    var selectedChannel: String = ""
)
