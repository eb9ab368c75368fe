package com.elritix.data.network

import app.framework.common.Function1Adapter
import app.framework.common.ui.activitycenter.ConsumerAdapter
import app.framework.common.ui.bookdetail.BookDetailMapperC
import app.framework.common.ui.bookdetail.RxFunctionAdapter
import app.framework.common.ui.bookdetail.ResultMapper
import app.framework.common.LambdaAdapter
import com.elritix.common.network.NetworkClient
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.request.BookBatchModel
import io.reactivex.internal.operators.single.i_2
import kotlin.collections.mapOf
import ld.s_2

class ApiClient(val client: NetworkClient) {

    /**
     * The service is created once with the client and shared by every call below.
     */
    val api = client.create(ApiService::class.java)

    fun getBookBatch(ids: IntArray): s_2<List<BookModel>> {
        return api.getBookBatch(BookBatchModel(ids, true))
    }

    fun setToken(token: String) {
        // The scheme prefix is added here, so a token "abc" is stored as "Bearer abc". Pass the
        // bare token, not one that already carries the prefix.
        client.config.value.token = "Bearer $token"
    }

    fun getDedicatedCouponInfo(id: Int): i_2<*> {
        val resp = api.getBookLastPageGetPremiumActivity(id)
        return i_2(resp, RxFunctionAdapter(20, getDedicatedCouponInfoMapper))
    }

    fun completeGooglePlayOrder(
        packageName: String,
        productId: String,
        purchaseToken: String,
        orderId: String?,
        section: Int,
        bookId: String?
    ): i_2<*> {
        // A null orderId is sent as an empty string rather than left out. section is sent as its
        // decimal text.
        val data = mutableMapOf(
            "package_name" to packageName,
            "product_id" to productId,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to section.toString()
        )

        // book_id is added only when present, so a null bookId leaves the key out entirely.
        bookId?.let {
            data["book_id"] = bookId
        }
        val resp = api.validateGoogleOrder(data)
        return i_2(resp, Function1Adapter(15, completeGooglePlayOrderMapper(purchaseToken, productId)))
    }

    fun completeHuaWeiOrder(
        packageName: String,
        productId: String,
        purchaseToken: String,
        section: Int,
        orderId: String?,
        bookId: String?,
        channelCode: String?
    ): i_2<*> {
        val data = mutableMapOf(
            "package_name" to packageName,
            "product_id" to productId,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to section.toString()
        )
        // Like book_id, channel_code is omitted when null rather than sent empty.
        channelCode?.let {
            data["channel_code"] = channelCode
        }
        bookId?.let {
            data["book_id"] = bookId
        }
        val resp = api.validateHuaweiOrder(data)
        return i_2(resp, BookDetailMapperC(12, completeHuaWeiOrderMapper(purchaseToken, productId)))
    }

    fun getProductList(channel: String, source: String): i_2<*> {
        // Only the alipay and weixin channels are priced in CNY. Every other channel, including
        // unknown ones, falls back to USD.
        val currency = when (channel) {
            "alipay", "weixin" -> "CNY"
            else -> "USD"
        }

        val params = mapOf(
            "channel_code" to channel,
            "currency" to currency,
            "source" to source
        )

        val resp = api.getProductList(params)
        return i_2(resp, ConsumerAdapter(11, getProductListMapper))
    }

    fun getLastPageBookInfo(id: Int): i_2<*> {
        return i_2(api.getBookLastPageInfo(id), LambdaAdapter(13, getLastPageBookInfoMapper))
    }

    fun getChapterNew(
        bookId: Int,
        chapterId: Int,
        isFree: Boolean,
        isPreload: Boolean,
    ): i_2<*> {
        // Both flags go out as 1 or 0, not as booleans.
        val resp = api.getChapterInfo(bookId, chapterId, if (isFree) 1 else 0, if (isPreload) 1 else 0)

        return i_2(resp, ResultMapper(11, getChapterNewMapper(bookId)))
    }
}
