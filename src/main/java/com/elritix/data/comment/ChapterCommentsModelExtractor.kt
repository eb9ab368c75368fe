/*
 * Takes the raw network comment models out of a paginated response, before they are converted to
 * domain comments.
 */
package com.elritix.data.comment

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel

internal object ChapterCommentsModelExtractor : (PaginationModel<CommentModel>) -> List<CommentModel> {
    override fun invoke(it: PaginationModel<CommentModel>): List<CommentModel> = it.data
}
