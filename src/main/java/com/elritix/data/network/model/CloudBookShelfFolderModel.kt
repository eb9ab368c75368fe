/*
 * Describes a shelf folder that extends CloudBookModel; the JSON keys name and items fill
 * folderName and books.
 */
package com.elritix.data.network.model

import cloudshelf.CloudBookModel
import com.squareup.moshi.Json

/**
 * order decodes as a Float and top as an integer.
 */
data class CloudBookShelfFolderModel(
    @Json(name = "tid") val tid: String = "",
    @Json(name = "name") val folderName: String = "",
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "top") val top: Int = 0,
    @Json(name = "items") val books: List<CloudBookShelfModel> = emptyList(),
) : CloudBookModel()
