/*
 * Reads the current relation from the reader view model. If it names a related book, tracks the
 * continue click and opens that book in the reader.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.SensorsAnalyticsEvents

class OpenRelationBookAction(
    private val fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        val relation = fragment.readerViewModel().currentRelation()
        // Nothing happens when there is no relation or its book id is empty. The id must also
        // parse as an Int, because toInt throws otherwise.
        if (relation?.relationBookId?.isNotEmpty() == true) {
            SensorsAnalyticsEvents.trackReaderContinueClick(
                fragment.bookId().toString(),
                relation.relationBookId
            )

            ReaderActivity.Navigator.start(
                fragment.requireContext(),
                relation.relationBookId.toInt()
            )
        }
    }

}
