/*
 * Caches a chapter's end comments as a JSON list in a per-chapter MMKV store, then records the
 * caching time for one user in the default MMKV store. An instance is built for one chapter and
 * user and is invoked with the network comment models to store.
 */
package com.elritix.data.comment

import com.tencent.mmkv.MMKV
import com.elritix.data.comment.network.model.CommentModel
import group.deny.goodbook.common.config.ViewModelUtils

internal class ChapterCommentsCacher(
    private val repository: CommentDataRepository,
    private val chapterId: Int,
    private val userId: Int
) : (List<CommentModel>) -> Unit {

    override fun invoke(list: List<CommentModel>) {
        // The timestamp is read before serializing and writing, so it marks when caching began.
        val currentTimeMillis = System.currentTimeMillis()
        val cacheClient = repository.dependencies.cacheHolder.a
        val mmkv = MMKV.mmkvWithID("book:$chapterId:chapter:end_comment")
        MMKV.mmkvWithID("book:$chapterId:chapter:end_comment")
        // The list is serialized with the serializer of the repository's cache holder. Each call
        // overwrites the entry keyed by the chapter id.
        val json = ViewModelUtils.toJsonList(cacheClient.serializer, CommentModel::class.java, list)
        mmkv.encode(chapterId.toString(), json)
        // remember when this user's end comments of the chapter were cached
        MMKV.defaultMMKV().encode("chapter:$chapterId:end_comments_time:$userId", currentTimeMillis)
    }
}
