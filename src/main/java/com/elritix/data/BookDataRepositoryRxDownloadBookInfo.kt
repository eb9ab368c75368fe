package com.elritix.data

import app.model.DownloadBook
import entity.DownloadInfo
import group.deny.goodbook.common.config.toDownloadBook

private fun DownloadInfo.rxDownloadBookInfo(): DownloadBook {
    return toDownloadBook()
}
