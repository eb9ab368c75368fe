/*
 * Declares welfare and activity calls; requestActOperation streams through a Flowable and the rest
 * return a Single.
 */
package api

import app.model.ActAllList
import app.model.ActOperationList
import entity.WelfareSignItem
import com.elritix.domain.model.DialogRecommend
import entity.Benefits
import entity.Message
import io.reactivex.Flowable
import io.reactivex.Single

interface ShelfApi {
    fun listSign(): Single<WelfareSignItem>
    fun requestActOperationAll(nextId: String): Single<ActAllList>
    fun requestActOperation(popPosition: Int): Flowable<ActOperationList>
    fun requestBenefits(resId: Int): Single<Message>
    /**
     * Overload of requestBenefits that takes several ids at once and still yields one Message.
     */
    fun requestBenefits(ids: List<Int>): Single<Message>
    fun checkIn(carouselId: Int?): Single<DialogRecommend>
    fun requestReuseBenefits(resourceId: Int): Single<Message>
    fun listBenefitsNewReuse(): Single<Benefits>
    fun finishReuseBenefits(carouselId: Int): Single<Message>
}
