/*
 * Four string fields for a banner, all empty by default.
 */
package model

data class DialogRecommendBanner(
    val image: String = "",
    val title: String = "",
    val link: String = "",
    val imageUrl: String = "",
)
