/*
 * Clears the locally stored reading time for the given date, first for user id 0 and then for the
 * given user.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel

private fun ReadingReportModel.reportReadingTime2(repository: BookDataRepository, userId: Int, date: Int) {
    with(repository.dataSource.bookDao) {
        db.helper.readingTimeStatement().apply {
            clearReadingTime(0, date)
            clearReadingTime(userId, date)
        }
    }
}
