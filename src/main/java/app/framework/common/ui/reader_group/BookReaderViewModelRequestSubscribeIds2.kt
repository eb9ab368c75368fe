package app.framework.common.ui.reader_group

import app.model.SubscribeIds

/**
 * Maps any subscribe-ids result to true.
 */
internal object BookReaderViewModelRequestSubscribeIds2: Function1<SubscribeIds, Boolean> {
    /**
     * The subscribe-ids content is ignored; success alone maps to true.
     */
    override fun invoke(it: SubscribeIds): Boolean {
        return true
    }
}
