package app.model

data class ChargeInfo(
    val id: String = "",
    val skuId: String = "",
    val coin: Int = 0,
    val price: Int = 0,
    val currency: String = "",
    val discount: Int = 0,
    val name: String = "",
    val bonus: Int = 0,
    val amount: Int = 0,
    val channel: String = "",
    val desc: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val status: Int = 0,
    val type: Int = 0,
)
