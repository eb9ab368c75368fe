/*
 * Holds one boolean, showDialog, which is false unless set.
 */
package model

data class AppConfig2(
    val showDialog: Boolean = false,
)
