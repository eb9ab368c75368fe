/*
 * Runs on each loaded catalog and walks the chapter list in order. For chapter states already in
 * the model's cache, it fills in missing previous and next ids and writes each state back. When
 * the reader's current chapter matches, it points the model at the updated state. It then records
 * every catalog id in the model's chapter id set and returns the list unchanged in a success
 * Resource.
 */
package app.framework.common.ui.reader_group

import app.model.Chapter
import resource.Resource
import resource.ResourceState

internal class BookReaderViewModelCatalogActionDisposable1_1(
    private val model: BookReaderViewModel
) : Function1<List<Chapter>, Resource<List<Chapter>>> {
    override fun invoke(data: List<Chapter>): Resource<List<Chapter>> {
        val dataSize = data.size
        val catalogChapterIdSet = model.chapterIdSet
        val chapterIdList = ArrayList<Int>(data.size)
        data.forEachIndexed { index, chapter ->
            // The state cached under key 0 gets linked to the second catalog entry
            if (index == 0) {
                model.chapterCache[0]?.apply {
                    // Only a null next id is filled, so an existing link is kept; a one-entry
                    // catalog sets nothing here.
                    if (nextChapterId == null && 1 < dataSize) {
                        nextChapterId = data[1].chapterId
                    }
                    // Writes the updated state back under the same key.
                    model.chapterCache.put(0, this)
                    if (model.mCurrentChapter.chapterId == 0) {
                        model.mCurrentChapter = this
                    }
                }
            }
            val chapterId = chapter.chapterId
            model.chapterCache[chapterId]?.apply {
                // Neighbours follow catalog order: for ids [5, 7, 9], the cached state for 7 gets
                // prev 5 and next 9, the first entry gets no prev and the last no next.
                if (nextChapterId == null && index < dataSize - 1) {
                    nextChapterId = data[index + 1].chapterId
                }
                if (prevChapterId == null && index > 0) {
                    prevChapterId = data[index - 1].chapterId
                }
                model.chapterCache.put(chapterId, this)
                // Repointing mCurrentChapter lets the open chapter see the new links.
                if (model.mCurrentChapter.chapterId == this.chapterId) {
                    model.mCurrentChapter = this
                }
            }
            chapterIdList.add(chapterId)
        }
        // Ids are collected during the walk and added in one call after it.
        catalogChapterIdSet.addAll(chapterIdList)
        return Resource(ResourceState.Success, data)
    }
}
