/*
 * Holds a single url string that stays empty unless set.
 */
package model

data class ServiceCallbackData(
    val url: String = "",
)
