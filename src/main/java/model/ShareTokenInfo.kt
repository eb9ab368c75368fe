/*
 * Holds a single token string that stays empty unless set.
 */
package model

data class ShareTokenInfo(
    val token: String = "",
)
