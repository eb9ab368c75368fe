/*
 * Forwards each recommendation result unchanged to the view model's recommendSubject.
 */
package app.framework.common.ui.home

import app.model.Book
import resource.Resource

class RecommendRequestObserver(private val viewModel: HomeViewModel) : (Resource<List<Book>>) -> Unit {

    override fun invoke(p1: Resource<List<Book>>) {
        viewModel.recommendSubject.onNext(p1)
    }

}
