package downloads

import ib.ReadingTime

/**
 * 阅读时常
 */
interface ReadingTimeStatement {

    /**
     * 获取当前书籍阅读时常
     */
    fun find(bookId: Int, day: Int): ReadingTime?

    /**
     * 插入
     */
    fun insert(readingTime: ReadingTime)

    /**
     * 更新
     */
    fun update(readingTime: ReadingTime)

    /**
     * 删除
     */
    fun delete(bookId: Int, day: Int)
}
