/*
 * Turns calls about books, chapters, products and store orders into requests on the service
 * interface that the network client creates. Most replies are wrapped in an RxJava SingleMap so
 * that a mapper class transforms each successful reply. The order and product calls first build
 * string-keyed parameter maps, adding optional keys only when their values are non-null. setToken
 * writes into the client's shared configuration rather than into this object.
 */
package com.elritix.data.network

import com.elritix.common.network.NetworkClient
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.request.BookBatchModel
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import kotlin.collections.mapOf

class ApiClient(val client: NetworkClient) {

    /**
     * Created once when the client is constructed, and every method below sends its request
     * through this one instance.
     */
    val api = client.create(ApiService::class.java)

    /**
     * Unlike the other calls, this returns the service's Single directly with no mapper; the ids
     * travel inside a BookBatchModel whose second argument is always true.
     */
    fun getBookBatch(ids: IntArray): Single<List<BookModel>> {
        return api.getBookBatch(BookBatchModel(ids, true))
    }

    fun setToken(token: String) {
        // Callers pass the bare token and the Bearer scheme is prefixed here, so passing an
        // already-prefixed token would produce "Bearer Bearer …".
        client.config.value.token = "Bearer $token"
    }

    fun getDedicatedCouponInfo(id: Int): SingleMap<*, *> {
        val resp = api.getBookLastPageGetPremiumActivity(id)
        // SingleMap applies the mapper only to the success value, and errors from the service pass
        // through unchanged.
        return SingleMap(resp, GetDedicatedCouponInfoMapper::invoke)
    }

    fun completeGooglePlayOrder(
        packageName: String,
        productId: String,
        purchaseToken: String,
        orderId: String?,
        section: Int,
        bookId: String?
    ): SingleMap<*, *> {
        // A null orderId is sent as an empty string rather than left out, so "order_id" is always
        // present; section is sent as decimal text, e.g. 3 becomes "3".
        val data = mutableMapOf(
            "package_name" to packageName,
            "product_id" to productId,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to section.toString()
        )

        // book_id is added only when bookId is non-null, and otherwise the key is absent.
        bookId?.let {
            data["book_id"] = bookId
        }
        val resp = api.validateGoogleOrder(data)
        return SingleMap(resp, CompleteGooglePlayOrderMapper(purchaseToken, productId)::invoke)
    }

    fun completeHuaWeiOrder(
        packageName: String,
        productId: String,
        purchaseToken: String,
        section: Int,
        orderId: String?,
        bookId: String?,
        channelCode: String?
    ): SingleMap<*, *> {
        // Uses the same required keys as the Google Play call; only the service method and the
        // optional channel_code differ.
        val data = mutableMapOf(
            "package_name" to packageName,
            "product_id" to productId,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to section.toString()
        )
        channelCode?.let {
            data["channel_code"] = channelCode
        }
        bookId?.let {
            data["book_id"] = bookId
        }
        val resp = api.validateHuaweiOrder(data)
        return SingleMap(resp, CompleteHuaWeiOrderMapper(purchaseToken, productId)::invoke)
    }

    fun getProductList(channel: String, source: String): SingleMap<*, *> {
        // Currency depends only on the channel string: "alipay" or "weixin" give "CNY", and any
        // other value gives "USD".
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
        return SingleMap(resp, GetProductListMapper::invoke)
    }

    fun getLastPageBookInfo(id: Int): SingleMap<*, *> {
        return SingleMap(api.getBookLastPageInfo(id), GetLastPageBookInfoMapper::invoke)
    }

    fun getChapterNew(
        bookId: Int,
        chapterId: Int,
        isFree: Boolean,
        isPreload: Boolean,
    ): SingleMap<*, *> {
        // The booleans become 1 or 0, e.g. isFree=true and isPreload=false send 1 and 0.
        val resp = api.getChapterInfo(bookId, chapterId, if (isFree) 1 else 0, if (isPreload) 1 else 0)

        return SingleMap(resp, GetChapterNewMapper(bookId)::invoke)
    }
}
