/*
 * Reader position and theme id, both 0 unless given.
 */
package model

data class ReaderSettings(
    val position: Int = 0,
    val themeId: Int = 0,
)
