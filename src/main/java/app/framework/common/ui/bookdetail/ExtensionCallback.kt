/*
 * Hands a loaded book extension to the detail page controller for display.
 */
package app.framework.common.ui.bookdetail

import app.model.NewBook

internal class ExtensionCallback( 
    private val fragment: BookDetailFragment
) : (NewBook) -> Unit {
    override fun invoke(it: NewBook) {
        fragment.controller.setBookExtension(it)
    }
}
