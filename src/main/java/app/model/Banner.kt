package app.model

data class Banner(
    val dataType: Int = 0,
    val title: String = "",
    val desc: String = "",
    val appLink: String = "",
    val img: String = "",
    val popPosition: Int = 0,
    val eventId: String = "",
    val groupId: Int = 0,
)
