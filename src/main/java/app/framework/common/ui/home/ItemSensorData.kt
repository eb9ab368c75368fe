/*
 * Holds a clicked item's book id and its positions within its group and page, plus optional
 * recommendation and ranking values for click tracking.
 */
package app.framework.common.ui.home

data class ItemSensorData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,
    val recommendIndex: Int? = null,
    val recommendId: String? = null,
    val rankingType: String? = null,
    val rankId: String? = null,
    val rankingScope: String? = null
)
