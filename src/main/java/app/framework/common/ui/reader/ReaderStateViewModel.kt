/*
 * Holds the current page index and page count of the chapter being read, surviving configuration
 * changes.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel

/**
 * 阅读器状态
 */
class ReaderStateViewModel : ViewModel() {

    /**
     * 当前阅读章节的页数
     */
    var pageIndex = 0

    /**
     * 当前阅读章节的总页数
     */
    var pageCount = 0

    override fun onCleared() {
        super.onCleared()
    }

}
