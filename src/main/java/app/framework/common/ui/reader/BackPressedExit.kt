/*
 * Back-press handler that only exits the reader, with no analytics or download work.
 */
package app.framework.common.ui.reader

internal class BackPressedExit(private val fragment: ReaderFragment) : () -> Unit {
    override fun invoke() {
        fragment.exitReader()
    }
}
