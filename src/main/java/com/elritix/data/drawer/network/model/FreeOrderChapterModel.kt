package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * 表示一个免费章节的模型，该模型按照json规范使用moshi进行解析。
 *
 * @param bookId    图书的 ID。
 * @param chapterId    章节的 ID。
 * @param bookName    图书名称。
 * @param bookCover    图书封面的 ImageModel 对象。
 * @param chapterTitle    章节的标题。
 * @param status    章节的状态。
 * @param endTime    章节免费的结束时间。
 * @param countDown    倒计时的时间。
 *
 */
@JsonClass(generateAdapter = true)
data class FreeOrderChapterModel(
    @Json(name = "book_id") val bookId: Int,
    @Json(name = "chapter_id") val chapterId: Int,
    @Json(name = "book_name") val bookName: String,
    @Json(name = "book_cover") val bookCover: ImageModel,
    @Json(name = "chapter_title") val chapterTitle: String,
    @Json(name = "status") val status: String,
    @Json(name = "end_time") val endTime: Long,
    @Json(name = "countdown") val countDown: Long
)
