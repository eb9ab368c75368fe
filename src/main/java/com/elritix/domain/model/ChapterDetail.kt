/*
 * Domain chapter with optional links to its previous and next chapters.
 */
package com.elritix.domain.model

data class ChapterDetail(
    val id: Int = 0,
    val name: String = "",
    val content: String = "",
    val vip: Int = 0,
    val chapterCode: Int = 0,
    val prevChapter: ChapterDetail? = null,
    val nextChapter: ChapterDetail? = null,
) {
    /**
     * price sits outside the constructor, so equals, hashCode and copy ignore it, and a copy
     * starts at 0.
     */
    var price: Int = 0
}
