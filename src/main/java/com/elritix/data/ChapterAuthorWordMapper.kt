/*
 * Copies an author-word model's chapter id, name, text and date into the domain ChapterAuthorWord.
 */
package com.elritix.data

import model.ChapterAuthorWord
import com.elritix.data.network.model.ChapterAuthorWordModel

object ChapterAuthorWordMapper : (ChapterAuthorWordModel) -> ChapterAuthorWord {
    override fun invoke(it: ChapterAuthorWordModel): ChapterAuthorWord =
        ChapterAuthorWord(it.chapterId, it.name, it.text, it.date)
}
