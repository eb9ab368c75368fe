/*
 * Converts each stored download record into a DownloadBook, keeping list order and size.
 */
package com.elritix.data

import app.model.DownloadBook
import entity.DownloadInfo
import group.deny.goodbook.common.config.toDownloadBook

private fun List<DownloadInfo>.rxDownloadList(): List<DownloadBook> {
    return map { it.toDownloadBook() }
}
