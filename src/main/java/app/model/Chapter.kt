/*
 * Carries both id and chapterId plus lock and price fields, all defaulted.
 */
package app.model

data class Chapter(
    val id: Int = 0,
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val title: String = "",
    val vip: Int = 0,
    val price: Int = 0,
    val name: String = "",
    val lockState: Int = 0,
)
