package app.model

/**
 * 动态 - 菜单元素
 */
data class MotionMenu(
    val deepLink: String,
    val icon: String,
    val id: Int,
    val title: String,
    val position: String,
    val showType: Int,
    val showValue: String,
    val showColor: String
)
