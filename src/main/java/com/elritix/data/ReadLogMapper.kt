/*
 * Copies id, book and chapter names, read time and status into ReadLog.
 */
package com.elritix.data

import app.model.ReadLog
import com.elritix.data.network.model.ReadLogModel

object ReadLogMapper : (ReadLogModel) -> ReadLog {
    override fun invoke(it: ReadLogModel) =
        ReadLog(it.id, it.bookName, it.chapterName, it.readTime, it.status)
}
