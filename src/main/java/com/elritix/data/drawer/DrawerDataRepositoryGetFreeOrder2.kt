/*
 * Converts a network FreeOrderModel into a domain NoResultsModel. Each chapter becomes a
 * FreeOrderChapter whose cover is converted with toImage, and the event info is copied field by
 * field into EventInfo.
 */
package com.elritix.data.drawer

import domain.EventInfo
import domain.FreeOrderChapter
import domain.NoResultsModel
import app.model.RecommendBook
import domain.RecommendBooks
import com.elritix.data.drawer.network.model.FreeOrderModel
import mapper.toImage

internal object DrawerDataRepositoryGetFreeOrder2 : (FreeOrderModel) -> NoResultsModel {
    override fun invoke(it: FreeOrderModel): NoResultsModel {
        return NoResultsModel(it.chapters.map {
            FreeOrderChapter(
                it.bookId,
                it.chapterId,
                it.bookCover.toImage(),
                it.bookName,
                it.chapterTitle,
                it.status,
                it.endTime,
                it.countDown
            )
        }, it.eventInfo.run { EventInfo(eventId, eventName, bannerImg, deepLink) }, it.recommendBooks.run {
            // The recommendation block keeps its metadata, and each book is reduced to its id,
            // name and cover image, in the original order.
            RecommendBooks(name, posId, limit, type, total, link, books.map {
                RecommendBook(
                    it.bookId,
                    it.bookName,
                    it.cover.toImage()
                )
            })
        })
    }
}
