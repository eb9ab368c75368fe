/*
 * Holds one navigation entry: title, url, icon, appLink and action strings plus an Int section.
 */
package app.model

data class StoreNavigation(
    val title: String,
    val url: String,
    val icon: String,
    val appLink: String,
    val section: Int,
    val action: String
)
