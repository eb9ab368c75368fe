/*
 * Declares user calls on RxJava types: Singles deliver one value, Completables only report
 * completion, and rxUser, observeUser and listUserHistory return Flowables that may emit
 * repeatedly. Several results are star-projected, so callers must cast their values.
 */
package api

import app.model.ApiError
import app.model.FeedItem
import app.model.UserInfo
import app.model.UserNotification
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import model.UserFeed
import java.io.File

/**
 * The user's account, messages and feedback calls.
 */
interface DownloadApi {
    fun loadUserData(): Single<*>
    fun rxUser(): Flowable<*>

    fun uploadAvatar(file: File): Completable
    fun saveSection(section: Int)
    fun dlMessageList(page: Int, size: Int): Single<*>
    fun fetchSignedUrl(nick: String): Completable
    /**
     * The batch calls take an IntArray of ids and answer with one ApiError, not a result per id.
     */
    fun batchDeleteDLMessageList(ids: IntArray): Single<ApiError>
    fun getUserInfo(): Single<*>
    fun getGiftPackList(): Single<*>
    fun getFeedDetailList(id: Int): Single<List<FeedItem>>
    /**
     * Posts feedback text with its images.
     */
    fun postFeed(
        text: String,
        page: Int,
        size: Int,
        bookId: String,
        images: ArrayList<*>?
    ): Single<*>

    fun getUserFeedList(id: Int): Single<List<FeedItem>>
    fun getUserNotification(): Single<UserNotification>
    fun observeUser(): Flowable<UserInfo>
    fun bindAccount(): Single<*>
    fun batchReadDLMessageList(ids: IntArray): Single<ApiError>

    /**
     * buildUrl, fetchSignedUrl and resolveUrl return Completable, so no URL value reaches the
     * caller through the return type.
     */
    fun buildUrl(code: String, platform: String): Completable
    fun allReadDLMessageList(id: Int): Single<ApiError>
    fun resolveUrl(share: String): Completable
    fun listUserHistory(): Flowable<*>
}
