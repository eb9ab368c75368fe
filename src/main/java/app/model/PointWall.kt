/*
 * Groups title, description, image URL, ad id and an integer type for one point-wall entry.
 */
package app.model

data class PointWall(
    val desc: String,
    val imgUrl: String,
    val pointsAdsId: String,
    val pointsType: Int,
    val title: String
)
