package com.elritix.data

import api.DownloadApi
import com.tencent.mmkv.MMKV
import com.elritix.common.transform.CompletableExceptionTransformer
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleExceptionTransformer
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import com.elritix.data.network.request.DLBatchMessageModel
import com.elritix.data.network.request.SnsModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import message.MessageTransformer
import app.model.ApiError
import app.model.FeedItem
import app.model.MotionMenu
import group.deny.goodbook.common.config.toUser
import mapper.toVipInfo
import model.UserFeed
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

class UserDataRepository(
    val dataSource: CoreStore
) : DownloadApi {
    /**
     * 30 minutes, which is 1,800,000 ms.
     */
    val cacheTtlMillis = TimeUnit.MINUTES.toMillis(30)
    /**
     * 30 seconds, which is 30,000 ms.
     */
    val retryDelayMillis = TimeUnit.SECONDS.toMillis(30)

    /**
     * The list is saved to the cache on success, and only completion or the error reaches the
     * caller.
     */
    fun getUserShieldList(): Completable =
        dataSource.network.api.getUserShieldList()
            .compose(SingleExceptionTransformer())
            .doOnSuccess { dataSource.cache.saveShieldList(it) }
            .ignoreElement()

    /**
     * Reads the shielded chapters for bookId from the cache, not from the network.
     */
    fun rxBookShieldList(bookId: Int) =
        RxStore.createFlowable("book_shield_list") { dataSource.cache.getShieldedChapters(bookId) }

    fun getUserId(): Int = dataSource.getUserId()

    /**
     * The key embeds the current user id, so user 42 reads "vip_detail_info:user:42". The stream
     * yields null when no VIP owner is cached.
     */
    fun getUserVIPDetailInfo() =
        RxStore.createFlowable("user_detail_vip_info") { dataSource.cache.getUserVipOwner("vip_detail_info:user:${dataSource.getUserId()}")?.toVipInfo() }

    fun refreshUserVIPDetailInfo() = run {
        // The key is computed when this method is called, not at subscription, so the save goes
        // under the user id current at call time.
        val key = "vip_detail_info:user:${dataSource.getUserId()}"
        dataSource.network.api.getUserVipDetail()
            .compose(SingleExceptionTransformer())
            .doOnSuccess {
                dataSource.cache.saveUserVipOwner(key, it)
                // putLong takes the value first and the key second; the fetch time goes under the
                // same key with ":time" appended.
                dataSource.cache.putLong(System.currentTimeMillis(), "$key:time")
            }
            .map { it.toVipInfo() }
    }

    fun getUserTicketBalance(): Single<app.model.TicketBalance> {
        // No exception transformer here, so API errors reach the caller unchanged.
        return dataSource.network.api.getUserTicketBalance().map { app.model.TicketBalance(it.value) }
    }

    /**
     * observeUser returns this same stream.
     */
    override fun rxUser() =
        dataSource.database.noExpire().map { it.toUser() }

    override fun observeUser() = rxUser()

    fun reportADID(adid: String) =
        dataSource.network.api.reportAdid(adid)
            .doOnSuccess { dataSource.cache.saveAdidReported(true) }
            .compose(SingleExceptionTransformer())
            .map { it.toDomain() }

    fun reportAdConvert(params: Map<String, String>): Completable =
        dataSource.network.api.reportAdConvert(params)

    override fun buildUrl(code: String, platform: String): Completable {
        // For platform "google" with code "abc" the map is {sns_platform=google, code=abc}; any
        // other platform sends the same value as access_token.
        val params = mutableMapOf("sns_platform" to platform)
        // Google sign-in sends an auth code, the other platforms an access token
        if ("google" == platform) {
            params["code"] = code
        } else {
            params["access_token"] = code
        }
        return dataSource.network.api.authorizeSns(params)
            .ignoreElement()
            .compose(CompletableExceptionTransformer())
    }

    override fun resolveUrl(share: String): Completable {
        // The share string is wrapped in SnsModel, and the response body is discarded.
        return dataSource.network.api.submitSns(SnsModel(share))
            .ignoreElement()
            .compose(CompletableExceptionTransformer())
    }

    override fun fetchSignedUrl(nick: String): Completable {
        return dataSource.network.api.updateNick(nick)
            .ignoreElement()
            .doOnComplete { dataSource.database.updateNick(nick) }
            .compose(CompletableExceptionTransformer())
    }

    override fun loadUserData() =
        Single.create(UserDataOnSubscribe(this))
            .subscribeOn(Schedulers.io())

    /**
     * The stored user is wrapped into a one-element list.
     */
    override fun listUserHistory() =
        dataSource.database.noExpire().map { listOf(it.toUser()) }

    override fun uploadAvatar(file: File): Completable {
        // The file is streamed as a multipart form part named "avatar" under its own file name;
        // the returned value is then stored through updateAvatar.
        val body = file.asRequestBody("multipart/form-data".toMediaType())
        val part = MultipartBody.Part.createFormData("avatar", file.name, body)
        return dataSource.network.api.uploadAvatar(part)
            .doOnSuccess { dataSource.database.updateAvatar(it) }
            .compose(SingleExceptionTransformer())
            .ignoreElement()
    }

    override fun saveSection(section: Int) {
        // Local and synchronous: the value goes into the default MMKV under key "section".
        MMKV.defaultMMKV().encode("section", section)
    }

    override fun batchDeleteDLMessageList(ids: IntArray): Single<ApiError> {
        // The ids are wrapped in DLBatchMessageModel, and the response is converted into an
        // ApiError.
        return dataSource.network.api.batchDeleteDLMessages(DLBatchMessageModel(ids))
            .compose(SingleExceptionTransformer())
            .map { MessageTransformer.toApiError(it) }
    }

    override fun getUserInfo() =
        dataSource.network.api.getUserInfo()
            .doOnSuccess { dataSource.database.saveUser(it) }
            .compose(SingleExceptionTransformer())
            .map { it.toDomain() }

    fun getUserCenterMotionMenu(): Single<List<MotionMenu>> =
        dataSource.network.api.motionMenu()
            .compose(SingleExceptionTransformer())
            .map(MotionMenuListMapper::invoke)

    override fun getGiftPackList() =
        dataSource.network.api.getGiftPackList()
            .compose(SingleExceptionTransformer())
            .map { list -> list.map { it.toDomain() } }

    override fun dlMessageList(page: Int, size: Int) =
        dataSource.network.api.getDLMessageList(page, 15, size)
            .compose(SingleExceptionTransformer())
            .map { it.toDomain() }

    override fun batchReadDLMessageList(ids: IntArray): Single<ApiError> {
        return dataSource.network.api.batchReadDLMessages(DLBatchMessageModel(ids))
            .compose(SingleExceptionTransformer())
            .map { MessageTransformer.toApiError(it) }
    }

    override fun getUserNotification() =
        dataSource.network.api.getUserBadgeV3().map { it.toDomain() }

    override fun allReadDLMessageList(id: Int): Single<ApiError> {
        return dataSource.network.api.allReadDLMessages(id)
            .compose(SingleExceptionTransformer())
            .map { MessageTransformer.toApiError(it) }
    }

    override fun getUserFeedList(id: Int): Single<List<FeedItem>> {
        // 15 is sent as a fixed second argument with the feed id.
        return dataSource.network.api.getUserFeedList(id, 15)
            .map { list -> list.map { it.toDomain() } }
            .compose(SingleExceptionTransformer())
    }

    override fun postFeed(
        text: String,
        page: Int,
        size: Int,
        bookId: String,
        images: ArrayList<*>?
    ) = run {
        val parts = ArrayList<MultipartBody.Part>()
        // No images means a text-only post; throws ClassCastException on the first element if it
        // is not a ByteArray.
        for (bytes in (images ?: arrayListOf<ByteArray>()) as ArrayList<ByteArray>) {
            val body = bytes.toRequestBody("multipart/form-data".toMediaType(), 0, bytes.size)
            // Each image is named after the current time in milliseconds, so two images added in
            // the same millisecond get the same file name.
            parts.add(MultipartBody.Part.createFormData("feedback_image[]", "${System.currentTimeMillis()}.png", body))
        }
        // The text is sent as a plain-text body alongside the image parts.
        dataSource.network.api.postFeed(text.toRequestBody("text/plain".toMediaType()), page, size, bookId, parts)
            .map { it.toDomain() }
            .compose(SingleExceptionTransformer())
    }

    override fun getFeedDetailList(id: Int): Single<List<FeedItem>> {
        return dataSource.network.api.getFeedDetailList(id)
            .map { list -> list.map { it.toDomain() } }
            .compose(SingleExceptionTransformer())
    }

    override fun bindAccount() =
        dataSource.network.api.getBindAccount()
            .compose(SingleExceptionTransformer())
            .doOnSuccess {
                val cache = dataSource.cache
                // The user id is read when the response arrives, not when the call is made.
                val userId = dataSource.getUserId()
                val client = cache.client
                // For user 7 the JSON is stored in MMKV instance "user:7:account" under key "7".
                val mmkv = MMKV.mmkvWithID("user:$userId:account")
                val json = BindAccountModelJsonAdapter(client.serializer).toJson(it)
                mmkv.encode(userId.toString(), json)
            }
            .map { it.toDomain() }
}
