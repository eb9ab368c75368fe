/*
 * Returns a new empty mutable list on every call, so callers never share one.
 */
package app.framework.common.ui.bookdetail

import domain.Comment

internal object TotalCommentsFactory : () -> MutableList<Comment> {
    override fun invoke(): MutableList<Comment> {
        return mutableListOf()
    }
}
