/*
 * Returns a callback that clears the fragment's guide-showing flag when invoked.
 */
package app.framework.common.ui.library

private fun ResetDragGuideAction(
    fragment: LibraryFragment
): () -> Unit = {
    fragment.isGuideShowing = false
}
