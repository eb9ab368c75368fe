/*
 * Through Flowable.just, each subscriber gets one Resource built from the refresh flag alone,
 * followed by completion. A stream can start with it so the screen shows its waiting state before
 * the home data.
 */
package app.framework.common.ui.home

import app.model.StoreRecommend
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import resource.Resource
import resource.ResourceState

/**
 * The state published before the home data arrives: Refreshing for a pull to refresh, which keeps
 * the shown content, otherwise Loading.
 */
class InitialHomeDataPublisher(private val refresh: Boolean) : Publisher<Resource<List<StoreRecommend>>> {
    override fun subscribe(subscriber: Subscriber<in Resource<List<StoreRecommend>>>) {
        Flowable.just(Resource<List<StoreRecommend>>(if (refresh) ResourceState.Refreshing else ResourceState.Loading))
            .subscribe(subscriber)
    }
}
