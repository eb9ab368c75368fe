/*
 * Serializes an author-word model to JSON with a Moshi adapter and passes the JSON, with the
 * chapter id as a string, to an MMKV instance opened for the book.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ChapterAuthorWordModel
import com.elritix.data.network.model.ChapterAuthorWordModelJsonAdapter

class ChapterAuthorWordSaver(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (ChapterAuthorWordModel) -> Unit {
    override fun invoke(model: ChapterAuthorWordModel) {
        with(repository.dataSource.cacheStore) {
            ChapterAuthorWordModelJsonAdapter(moshi)
                .toJson(model)
                .let {
                    // The MMKV id embeds the book id, e.g. "book:42:AuthorWord" for book 42.
                    MMKV.mmkvWithID("book:${bookId}:AuthorWord")
                        .k("${chapterId}", it)
                }
        }
    }

}
