package app.framework.common.ui.home.channel

import app.model.Book
import resource.Resource

/**
 * Forwards more-recommendation results to the view model's subject.
 */
internal class ChannelRecommendMoreObserver(
    private val viewModel: ChannelRecommendViewModel
) : (Resource<List<Book>>) -> Unit {

    /**
     * Every result, including empty or error states, is pushed unchanged to the subject.
     */
    override fun invoke(data: Resource<List<Book>>) {
        viewModel.moreRecommendsSubject.onNext(data)
    }
}
