package com.elritix.data

import com.elritix.data.network.model.EndPageBookModel
import crypto.ChapterContentCipher

/**
 * Mutates the chapters in place and returns the same model instance.
 */
object EndPageBooksDecoder {
    // Decrypts each chapter with the book and chapter ids, then stores it re-encoded
    operator fun invoke(model: EndPageBookModel): EndPageBookModel {
        model.chapters.forEach {
            val content = it.content
            // Decryption needs both the book id and the chapter id, so chapters cannot be decoded
            // apart from their book.
            it.content = ChapterContentCipher.encrypt(
                String(
                    ChapterContentCipher.decrypt(model.bookId, it.chapterId, content)
                )
            )
        }
        return model
    }
}
