/*
 * Maps cloud shelf network models one to one into CloudShelf values, converting a present cover to
 * an image.
 */
package com.elritix.data

import mapper.toImage
import model.CloudShelf
import com.elritix.data.network.model.CloudShelfModel

object CloudShelfMapper : (List<CloudShelfModel>) -> List<CloudShelf> {
    override fun invoke(models: List<CloudShelfModel>): List<CloudShelf> {
        return models.map {
            // A null cover stays null; isGive is true only when it equals 1.
            CloudShelf(
                it.bookId,
                it.favTime,
                it.bookName,
                it.bookUpdate,
                it.lastChapterId,
                it.lastChapterTitle,
                it.cover?.toImage(),
                it.isGive == 1,
                it.status
            )
        }
    }
}
