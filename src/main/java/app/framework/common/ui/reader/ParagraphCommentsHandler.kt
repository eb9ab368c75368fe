/*
 * Forwards each pair of a number and a map of string keys to counts to the fragment's
 * updateParagraphComments, unchanged.
 */
package app.framework.common.ui.reader

import kotlin.Pair

/**
 * Lambda consumer for paragraph comment counts.
 */
internal class ParagraphCommentsHandler(
    private val fragment: ReaderFragment,
) : (Pair<Int, Map<String, Int>>) -> Unit {

    override fun invoke(paragraphWithCounts: Pair<Int, Map<String, Int>>) {
        fragment.updateParagraphComments(paragraphWithCounts)
    }
}
