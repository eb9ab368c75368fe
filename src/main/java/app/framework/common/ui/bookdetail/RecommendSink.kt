/*
 * Callback that publishes each Recommend value to the view model's recommendSubject.
 */
package app.framework.common.ui.bookdetail

import app.model.Recommend

internal class RecommendSink(private val model: BookDetailViewModel) : (Recommend) -> Unit {
    override fun invoke(`it`: Recommend) {
        model.recommendSubject.onNext(it)
    }
}
