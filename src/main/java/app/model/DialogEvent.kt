package app.model

//对话框事件
data class DialogEvent(
    val prizeId: Int,
    val prizeName: String,
    val prizeCondition: String,
    //代币奖励
    val rewardValue: Int,
    val validDay: Int,
    val prizeStatus: Int,
    val desc: String,
    val eventId: Int,
    //图片URL
    val img: String
)
