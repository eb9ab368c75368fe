/*
 * Declares store-channel queries: Single results deliver one page or recommendation, while
 * observeRanking and observeRecommend return Flowables that may emit several lists over time. The
 * sex and size parameters accept null.
 */
package api

import app.model.Book
import app.model.StoreRecommend
import domain.SubRecommend
import io.reactivex.Flowable
import io.reactivex.Single
import model.UpdateBookList

interface ChannelApi {
    fun getBooksByFilter(page: Int, sex: Int?, channelId: String, size: Int?): Single<List<Book>>
    fun getCategoryBooks(category: Int, sex: Int?): Single<SubRecommend>
    fun getChannelBooks(channelId: String, sex: Int?): Single<SubRecommend>
    fun observeRanking(channelId: String, sex: Int?, refresh: Boolean): Flowable<List<StoreRecommend>>
    fun observeRecommend(sex: Int?, isFinish: Boolean, size: Int): Flowable<List<StoreRecommend>>
    fun getFilteredPage(page: Int, type: Int?, channelId: String, size: Int?): Single<UpdateBookList>
    fun getBookCount(page: Int, recommendId: Int): Single<StoreRecommend>
}
