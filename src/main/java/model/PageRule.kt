/*
 * A page's autoRead flag plus its action details keyed by string.
 */
package model

data class PageRule(
    val autoRead: Boolean = false,
    val detail: Map<String, ActionDetail> = emptyMap(),
)
