/*
 * A name, a string id, a cover and an integer type make up one store entry.
 */
package app.model

data class StoreCategory(
    val name: String,
    val id: String,
    val cover: String,
    val type: Int //0 分类 1分组
)
