/*
 * An Rx Action that, when run, passes the trimmed keyword to deleteChapter on the view model's
 * repository.
 */
package app.framework.common.ui.search.result

import io.reactivex.functions.Action as DeferredTask

class SearchKeywordRunnable(val viewModel: SearchViewModel, private val keyword: String) :
    DeferredTask {

    override fun run() {
        viewModel.repository.deleteChapter(keyword.trim())
    }
}
