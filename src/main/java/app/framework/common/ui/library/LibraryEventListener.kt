/*
 * Callback contract for changes to a range of items, or to the whole data set.
 */
package app.framework.common.ui.library

interface LibraryEventListener {
    fun onItemChanged(position: Int, len: Int, payload: String)
    fun onDataChanged()
}
