/*
 * Callback over an UnreadBook that holds a WelvaNoFragment; invoking it changes nothing.
 */
package app.framework.common.ui.reader_group

import app.model.UnreadBook

private class EnsureSubscribeSimilarRecommendBook(private val f: WelvaNoFragment) : (UnreadBook) -> Unit {
    override fun invoke(it: UnreadBook) {
        // 暂不处理相似推荐
    }
}
