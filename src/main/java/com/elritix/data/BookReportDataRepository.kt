/*
 * Sends book, chapter and comment requests through the store's network api and adapts each
 * resulting Single with the shared transform. A chapter report answered with result code 1 also
 * updates local state: the chapter id is appended to the book's cached shielded-chapter list, and
 * the "book_shield_list" RxStore key is then invalidated.
 */
package com.elritix.data

import api.RecordApi
import com.elritix.common.transform.RxStore
import mapper.toCommentReportResult
import message.toApiError
import app.model.ApiError
import app.model.CommentReportResult
import io.reactivex.Single as ApiCall
import com.elritix.common.transform.transform as adaptApiCall

class BookReportDataRepository(val store: CoreStore) : RecordApi {
    override fun reportBook(bookId: Int, type: String): ApiCall<ApiError> {
        // The middle argument is fixed at 0, and the response is reduced to an ApiError.
        return store.network.api.reportBook(bookId, 0, type)
                .map { it.toApiError() }
                .adaptApiCall()
    }

    /**
     * 举报章节，举报成功后把该章节加入本书的屏蔽列表
     */
    fun reportChapter(bookId: Int, chapterId: Int, reason: Int): ApiCall<CommentReportResult> {
        return store.network.api.complaintChapter(bookId, chapterId, reason)
                .map<CommentReportResult> { model ->
                    if (model.result.code == 1) {
                        val cache = store.cache
                        val shieldList = cache.getShieldedChapters(bookId)
                        // A null or empty list starts a new one-element list, so chapter 7 gives
                        // [7]. Otherwise the id is appended to a copy, so [3, 5] becomes [3, 5,
                        // 7]. Duplicates are not checked.
                        if (shieldList.isNullOrEmpty()) {
                            cache.saveShieldedChapters(bookId, mutableListOf(chapterId))
                        } else {
                            val list = ArrayList<Int>()
                            list.addAll(shieldList)
                            list.add(chapterId)
                            cache.saveShieldedChapters(bookId, list)
                        }
                        // This runs after the save, so the cache already holds the new list when
                        // the key is invalidated.
                        RxStore.invalidate("book_shield_list")
                    }
                    model.toCommentReportResult()
                }
                .adaptApiCall()
    }

    /**
     * 举报评论
     */
    override fun reportComment(bookId: Int, page: Int): ApiCall<CommentReportResult> {
        return store.network.api.getComments(bookId, page)
                .map { it.toCommentReportResult() }
                .adaptApiCall()
    }
}
