/*
 * Tells DiffUtil how two bookshelf lists differ: rows match by bookShelf.uid, matched rows are
 * compared field by field, and changed rows get a small numeric payload or null.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DiffUtil

import app.model.ExtendBookShelf

/**
 * 书架列表差异回调
 */
class LibraryDiffCallback(
    private val oldList: List<ExtendBookShelf>,
    private val newList: List<ExtendBookShelf>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].bookShelf.uid == newList[newItemPosition].bookShelf.uid
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        val oldTopic = oldItem.bookShelf
        val newTopic = newItem.bookShelf

        // When both entries have id 0, key and each child's sortIndex are also compared below.
        var isSame = oldItem.bookShelf.id == newItem.bookShelf.id &&
                oldItem.list.size == newItem.list.size &&
                oldTopic.status == newTopic.status

        // 两者 id 都为 0 时还要比较 key
        if (oldTopic.id == 0 && newTopic.id == 0) {
            isSame = isSame && oldTopic.key == newTopic.key
        }

        isSame = isSame &&
                (oldItem.indexPosition == newItem.indexPosition) &&
                (oldTopic.title == newTopic.title) &&
                (oldTopic.author == newTopic.author)

        // The equal-size check keeps newItem.list[index] in range; with two lists of 3, a changed
        // sortIndex at index 1 is enough to make the row differ.
        if (oldItem.list.size == newItem.list.size) {
            if (oldTopic.id == 0 && newTopic.id == 0) {
                oldItem.list.forEachIndexed { index, intro ->
                    if (intro.bookShelf.sortIndex != newItem.list[index].bookShelf.sortIndex) {
                        isSame = false
                    }
                }
            }
        }

        return isSame
    }

    /**
     * The key check comes first, so when key and status both change on id-0 rows, 2 is returned.
     * Null means there is no partial payload, so onBindViewHolder receives no payload for that
     * change.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldTopic = oldList[oldItemPosition].bookShelf
        val newTopic = newList[newItemPosition].bookShelf
        return when {
            oldTopic.id == 0 && newTopic.id == 0 && oldTopic.key != newTopic.key -> 2
            oldTopic.status != newTopic.status -> 3
            else -> null
        }
    }
}
