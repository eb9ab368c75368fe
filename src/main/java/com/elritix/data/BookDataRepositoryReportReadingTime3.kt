/*
 * Copies a reading report's user id, reading time, total time and recorded date into a
 * ReadingReportEntry.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel
import app.model.ReadingReportEntry

internal fun ReadingReportModel.reportReadingTime3(): ReadingReportEntry {
    with(this) {
        return ReadingReportEntry(
            userId = userId,
            readingTime = readingTime,
            totalTime = totalTime,
            recordedDate = recordedDate
        )
    }
}
