/*
 * True only when the keyword holds at least one non-whitespace character.
 */
package app.framework.common.ui.search.result

object SearchBookNameNotBlank : (String) -> Boolean {
    override fun invoke(
        keyword: String
    ): Boolean = keyword.trim().isNotBlank()
}
