/*
 * Pages a list of download items with a total; next is nullable, while next_token defaults to zero
 * and balance may be null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ChapterDownloadListModel(
    @Json(name = "list") val list: List<ChapterDownloadItemModel> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "next") val next: Int? = null,
    @Json(name = "next_token") val nextToken: Int = 0,
    @Json(name = "balance") val balance: BalanceModel? = null,
)
