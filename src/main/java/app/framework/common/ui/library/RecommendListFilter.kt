/*
 * Private predicate that accepts a recommendation only when its books list is non-empty.
 */
package app.framework.common.ui.library

import app.model.Recommend

private val isRecEffective =
    { recommend: Recommend -> recommend.books.isNotEmpty() }
