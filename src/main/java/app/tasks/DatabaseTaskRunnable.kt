/*
 * Runs one of two jobs chosen by taskType. Type 0 reports threadId as an error to a font callback.
 * Any other type cleans up the download entries stored for threadId. target must be of the type
 * that job expects, or the cast throws ClassCastException.
 */
package app.tasks

import com.elritix.data.database.BookDao

class DatabaseTaskRunnable(
    val threadId: Int,
    val taskType: Int,
    val target: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            TASK_ON_START -> {
                (target as AdsDataRepository.FontCallback).onError(threadId)
            }
            else -> {
                val dao = target as BookDao
                val holder = dao.databaseHolder
                // Both the listing and the removals use the same threadId, so only that thread's
                // entries change.
                for (info in holder.database.downloadDao().getDownloads(threadId)) {
                    // Entries without a state are removed, the others are reset
                    if (info.state == 0) {
                        holder.database.downloadDao().remove(info.itemId, threadId)
                        continue
                    }
                    // Entries already at zero progress are skipped; the others are reset with
                    // zeros through the dao.
                    if (info.progress != 0) {
                        dao.updateDownload(info.itemId, threadId, 0, 0, 0)
                    }
                }
            }
        }
    }

    private companion object {

        private const val TASK_ON_START = 0
    }
}
