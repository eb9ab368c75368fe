/*
 * Abstract store of AutoSubscribeBook tasks keyed by bookId; only mergeTasks has a body, and it is
 * built on findTask and updateTask.
 */
package downloads

import ib.AutoSubscribeBook

abstract class BookDao {

    abstract fun findTask(bookId: Int): AutoSubscribeBook?

    abstract fun getTasksByIds(bookIds: IntArray): ArrayList<AutoSubscribeBook>

    abstract fun updateTask(task: AutoSubscribeBook)

    abstract fun clearTask(bookId: Int)

    abstract fun removeTask(bookId: Int)

    abstract fun saveProgress(bookId: Int, chapterId: Int, progress: Int, text: String, time: Long)

    /**
     * Each incoming entry is saved through updateTask with finishedTime set to now in epoch
     * seconds. Entries already stored with the same updateTime are skipped, and for other stored
     * entries duration takes the stored readTime.
     */
    open fun mergeTasks(list: ArrayList<AutoSubscribeBook>, strict: Boolean) {
        for (inst in list) {
            val put = findTask(inst.bookId)
            if (put == null) {
                updateTask(
                    inst.copy(
                        finishedTime = System.currentTimeMillis() / 1000
                    )
                )
                continue
            }

            if (put.updateTime == inst.updateTime) continue

            // Strict mode also sets pinned when the incoming row is newer and on another chapter.
            // For example, stored updateTime 100 at chapter 3 against incoming 120 at chapter 5
            // gives true; otherwise the stored pinned is kept.
            if (strict) {
                updateTask(
                    inst.copy(
                        finishedTime = System.currentTimeMillis() / 1000,
                        duration = put.readTime,
                        pinned =  if (inst.updateTime > put.updateTime && inst.chapterIndex != put.chapterIndex) true else put.pinned
                    )
                )
            } else {
                updateTask(
                    inst.copy(
                        finishedTime = System.currentTimeMillis() / 1000,
                        duration = put.readTime
                    )
                )
            }
        }
    }
}
