/*
 * Holds one flag, isDuplicate, which is false unless set.
 */
package model

data class EmailCheckResult(
    val isDuplicate: Boolean = false,
)
