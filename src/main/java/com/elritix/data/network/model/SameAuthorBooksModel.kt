/*
 * Books by an author: a nullable AuthorModel from the useraction package, a SearchBookModel list,
 * total, and next, which stays null rather than 0 when unset.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class SameAuthorBooksModel(
    @Json(name = "author") val author: com.elritix.data.useraction.network.model.AuthorModel? = null,
    @Json(name = "books") val books: List<SearchBookModel> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "next") val next: Int? = null,
)
