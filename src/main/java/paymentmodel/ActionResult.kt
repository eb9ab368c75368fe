package paymentmodel

data class ActionResult(
    val skuId: String = "",
    val status: Int = 0,
    val errorCode: Int = 0,
    val errorMessage: String = "",
    val restoreSku: RestoreSku? = null,
)
