/*
 * Maps any reserve chapter page to true regardless of its content, so a completed request reads as
 * success.
 */
package app.framework.common.ui.reader_group

import app.model.Pagination
import app.model.ReserveChapter

internal object BookReaderViewModelGetReserveChapter2 : Function1<Pagination<ReserveChapter>, Boolean> {
    override fun invoke(it: Pagination<ReserveChapter>): Boolean {
        return true
    }
}
