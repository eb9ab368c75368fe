/*
 * Decrypts a chapter model's content and returns a copy in which only content changes; the
 * decrypted bytes are read as UTF-8 text.
 */
package com.elritix.data.network

import com.elritix.data.network.model.ChapterDetailModel
import crypto.chapter.ChapterContentCipher

/**
 * bookId is one of the decryption inputs, so it must be the book the mapped chapter belongs to.
 */
class GetChapterMapper(private val bookId: Int) : (ChapterDetailModel) -> ChapterDetailModel {
    override fun invoke(it: ChapterDetailModel): ChapterDetailModel {
        // Replace the received content with its decrypted text
        return it.copy(
            content = String(
                ChapterContentCipher.decrypt(
                    bookId, it.id, it.content
                ), Charsets.UTF_8
            )
        )
    }
}
