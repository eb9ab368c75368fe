/*
 * Decrypts the chapter nested inside a ChapterDetailNewModel, copying both the wrapper and the
 * chapter so that only the chapter's content changes.
 */
package com.elritix.data.network

import com.elritix.data.network.model.ChapterDetailNewModel
import crypto.chapter.ChapterContentCipher

/**
 * The decryption inputs are this bookId plus the nested chapter's id and content, so bookId must
 * match that chapter's book.
 */
class GetChapterNewMapper(private val bookId: Int) : (ChapterDetailNewModel) -> ChapterDetailNewModel {
    override fun invoke(it: ChapterDetailNewModel): ChapterDetailNewModel {
        // Replace the nested chapter's content with its decrypted text
        return it.copy(
            chapter = it.chapter.copy(
                content = String(
                    ChapterContentCipher.decrypt(
                        bookId, it.chapter.id, it.chapter.content
                    ), Charsets.UTF_8
                )
            )
        )
    }
}
