package app.model

//分页数据通用类
data class Pagination<T>(
    val data: List<T>,
    val total: Int,
    val next: Int?,
    val nextToken: String?
)
