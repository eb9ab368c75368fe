/*
 * Sends chapter and web error reports through the injected store's network api, and keeps a spam
 * list of book ids in the store's cache. Both reports map the reply with
 * MessageTransformer.toBaseResponse and then apply transform().
 */
package com.elritix.data

import api.ReportApi
import com.elritix.common.transform.transform
import java.io.File
import message.MessageTransformer
import app.model.BaseResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Single as ApiCall

class IssueReportDataRepository(private val dataSource: CoreStore) : ReportApi {

    /**
     * Each Int is sent as its decimal string, so chapter 305 becomes the form value "305". The
     * text arguments go unchanged.
     */
    override fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        feedType: Int,
        feedContent: String,
        chapterErrorContent: String
    ): ApiCall<BaseResponse> = dataSource.network.api.postFields(
        fields = mapOf(
            "book_id" to bookId.toString(),
            "chapter_id" to chapterId.toString(),
            "feed_type" to feedType.toString(),
            "feed_content" to feedContent,
            "chapter_error_content" to chapterErrorContent
        )
    ).map(MessageTransformer::toBaseResponse).transform()

    // Adds the id to the cached list once; an existing entry is left untouched.
    override fun markSpam(bookId: String) {
        // Edits a mutable copy and assigns it back only when the id is new, so a repeat call
        // writes nothing.
        return with(dataSource.cache) {
            val ids = spamSet.toMutableList()
            if (!ids.contains(bookId)) {
                ids.add(bookId)
                spamSet = ids
            }
        }
    }

    /**
     * The content goes as a text/plain body and the url goes as the title. A null screenshot sends
     * no photo part.
     */
    fun reportWebError(
        content: String,
        url: String,
        screenshot: File?
    ) = dataSource.network.api.uploadReport(
        content = content.toRequestBody("text/plain".toMediaTypeOrNull()),
        title = url,
        screenshot = screenshot?.let {
            val requestImageFile = it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            MultipartBody.Part.createFormData(
                "photo", it.name,
                requestImageFile
            )
        }
    ).map(MessageTransformer::toBaseResponse).transform()
}
