/*
 * Groups a title with its store recommendations and banners; no field has a default.
 */
package domain

import app.model.Banner
import app.model.StoreRecommend

data class SubRecommend(
    val title: String,
    val recommends: List<StoreRecommend>,
    val banners: List<Banner>,
)
