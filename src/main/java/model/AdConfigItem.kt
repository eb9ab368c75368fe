/*
 * One ad setting; the defaults leave it disabled with interval 0.
 */
package model

data class AdConfigItem(
    val id: Int = 0,
    val enabled: Boolean = false,
    val type: Int = 0,
    val page: String = "",
    val interval: Int = 0,
)
