/*
 * Maps the chapter detail reply to an unlock attempt into a ChapterUnlock through toChapterUnlock.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import app.model.ChapterUnlock
import mapper.toChapterUnlock

// 试解锁章节
private fun ChapterDetailNewModel.tryUnlockChapter1(): ChapterUnlock {
    return toChapterUnlock()
}
