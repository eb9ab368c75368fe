/*
 * Declares book calls whose results mix public RxJava types with internal operator classes; the
 * imported aliases make ApiCall mean Single and ApiCompletable mean Completable, so
 * subscribeChapters and reserveChapter share one return type. Methods returning Unit, such as
 * clearHistory or addHistory, give the caller no result or error to observe.
 */
package api

import app.model.BatchSubscribeInfo
import app.model.SubscribeIds
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.Single as ApiCall
import io.reactivex.Completable as ApiCompletable

interface BookApi {
    fun reserveChapter(bookId: Int, chapterId: Int): Completable
    /**
     * SingleMap<*, *> is star-projected, so the value a subscriber receives is typed Any? and must
     * be cast before use.
     */
    fun getLasePageBookInfo(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *>
    fun clearHistory()
    fun searchBookScore(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *>
    fun getDedicatedCouponPrize(bookId: Int, couponId: Int): io.reactivex.internal.operators.single.SingleMap<*, *>
    fun pullCloudHistory(pageSize: Int, cursor: String, type: String): io.reactivex.internal.operators.single.SingleMap<*, *>
    /**
     * Unlike the fully starred calls, the output type here is fixed to RewardTopThree, so
     * subscribers need no cast.
     */
    fun rewardTopThree(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, app.model.RewardTopThree>
    fun getReportInfo(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *>
    fun addHistory(bookId: Int)
    fun clearBookCache(bookId: Int)
    fun getBatchSubscribeInfo(bookId: Int, chapterIds: IntArray): ApiCall<BatchSubscribeInfo>
    fun getBookHistorys(): io.reactivex.internal.operators.flowable.FlowableMap<*, *>
    fun isNewBook2(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *>
    fun deleteDownloadBook(bookId: Int)
    fun deleteBookState(bookId: Int)
    /**
     * Returns the concrete SingleSubscribeOn operator with an unknown element type, as getBook
     * does too.
     */
    fun getBookExtension(bookId: Int, refresh: Boolean): SingleSubscribeOn<*>
    fun getDedicatedCouponInfo(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *>
    fun getSubscriptionChapterIds(bookId: Int): ApiCall<SubscribeIds>
    fun getBookBatchShelf(bookIds: IntArray, updateCheck: Boolean): ApiCall<List<Int>>
    fun postBookScore(bookId: Int, score: Int): io.reactivex.internal.operators.single.SingleMap<*, *>
    fun getBookRewardRanking(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *>
    fun subscribeChapters(bookId: Int, chapterIds: IntArray): ApiCompletable
    fun getBook(bookId: Int, refresh: Boolean): SingleSubscribeOn<*>
    fun getBookRewardList(bookId: Int, offset: Int): io.reactivex.internal.operators.single.SingleMap<*, List<app.model.BookRewardItem>>
}
