/*
 * Gives back the data list of a domain comment page as is.
 */
package com.elritix.data.comment

import app.model.Pagination
import domain.Comment

internal object LatestCommentsExtractor : (Pagination<Comment>) -> List<Comment> {
    override fun invoke(it: Pagination<Comment>): List<Comment> = it.data
}
