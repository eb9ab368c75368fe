/*
 * Opens EndActivity for the current book, passing its id as the "book_id" extra. The Unit argument
 * is ignored.
 */
package app.framework.common.ui.reader

import android.content.Intent
import app.framework.common.ui.reader.end.EndActivity

internal class EnsureSubscribeStartEndAction(private val fragment: ReaderFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // requireContext throws if the fragment is not attached.
        val context = fragment.requireContext()
        val intent = Intent(context, EndActivity::class.java)
        intent.putExtra("book_id", fragment.bookId)
        context.startActivity(intent)
    }
}
