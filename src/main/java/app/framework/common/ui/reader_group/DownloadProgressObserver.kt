/*
 * Tracks WorkManager job records and sets the fragment's isChapterEnd flag. It becomes true while
 * the first record is running, and false when the list is empty or that record has succeeded or
 * failed.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class DownloadProgressObserver(private val fragment: WelvaNoFragment) :
    Observer<List<WorkInfo>> {
    override fun onChanged(infos: List<WorkInfo>) {
        if (infos.isEmpty()) {
            fragment.isChapterEnd=false
            return
        }
        // Only the first record is read. States such as ENQUEUED or BLOCKED leave the flag as it
        // was.
        val info = infos[0]
        val state = info.state
        if (state == WorkInfo.State.SUCCEEDED) {
            // 下载完成
            fragment.isChapterEnd=false
        }
        if (state == WorkInfo.State.FAILED) {
            // 下载失败
            fragment.isChapterEnd=false
        }
        if (state == WorkInfo.State.RUNNING) {
            // 下载中
            val progressData = info.progress
            val value = progressData.keyValueMap["download_progress"]
            val progress = if (value is Float) value else 0f
            fragment.isChapterEnd=true
        }
    }
}
