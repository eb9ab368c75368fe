/*
 * Holds a title, icon and subscript string as one value.
 */
package app.model

data class FirstBuy(
    val title: String,
    val icon: String,
    val subscript: String
)
