/*
 * Holds one link string that stays empty unless given.
 */
package model

data class NavigationItem(
    val link: String = "",
)
