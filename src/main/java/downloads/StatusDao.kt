/*
 * Saves StatusEntity records, deletes them by bookId and kind, and updates state.
 */
package downloads

import ib.StatusEntity

interface StatusDao {
    fun saveStatus(bookId: StatusEntity)

    fun deleteStatus(bookId: Int, kind: Int)

    fun updateStatus(state: Int)
}
