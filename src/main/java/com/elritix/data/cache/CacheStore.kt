/*
 * Wraps MMKV as a key-value cache. App-wide settings, tokens and user data go to the default
 * instance, while catalogs, chapters and paragraph comments go to per-book instances from
 * CacheClient. Structured values are written as JSON strings through adapters built over
 * client.serializer on each call and are read back by the matching adapter. Reads give null or an
 * empty list when nothing is stored. Several keys embed the book, chapter, user or language, so
 * one store holds many entries.
 */
package com.elritix.data.cache

import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import java.io.IOException
import org.json.JSONObject

class CacheStore(
    val client: CacheClient,
) {

    private val logKey = "catch_logs"

    fun setUserMigrated(userId: Int) {
        putBoolean("save_user_migrationData:$userId", false)
    }

    @Throws(IOException::class)
    fun getCatalog(bookId: Int): List<SimpleChapterModel>? {
        // The catalog sits in the book's own catalog store under the book id as its key. A missing
        // entry gives null, and malformed JSON lets the adapter throw.
        val obj = CacheClient.getCatalogStore(bookId).decodeString(bookId.toString()) ?: return null
        val adapter = SimpleBookCatalogModelJsonAdapter(client.serializer)
        return adapter.fromJson(obj)?.chapters
    }

    fun saveChapter(bookId: Int, data: ChapterDetailModel) {
        val adapter = ChapterDetailModelJsonAdapter(client.serializer)
        val mmkv = CacheClient.getChapterStore(bookId)
        val obj = adapter.toJson(data)
        // Chapters are keyed by chapter id inside the book's chapter store, so saving the same
        // chapter again overwrites it.
        mmkv.encode(data.chapterId.toString(), obj)
    }

    @Throws(IOException::class)
    fun getChapter(bookId: Int, chapterId: Int): ChapterDetailModel? {
        val obj = CacheClient.getChapterStore(bookId).decodeString(chapterId.toString())
            ?: return null
        val adapter = ChapterDetailModelJsonAdapter(client.serializer)
        return adapter.fromJson(obj)
    }

    fun getInt(default: Int, key: String): Int {
        return MMKV.defaultMMKV().decodeInt(key, default)
    }

    fun putInt(value: Int, key: String) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getLong(key: String): Long {
        return MMKV.defaultMMKV().decodeLong(key)
    }

    fun putLong(value: Long, key: String) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getString(key: String, default: String): String {
        // The Elvis operator keeps the result non-null if MMKV returns null.
        return MMKV.defaultMMKV().decodeString(key, default) ?: default
    }

    fun putString(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun remove(key: String) {
        MMKV.defaultMMKV().remove(key)
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, default)
    }

    fun putBoolean(key: String, value: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getLanguage(): String {
        return getString("system:lang", "")
    }

    fun getSection(): Int {
        return getInt(-1, "section")
    }

    /**
     * The paragraph comments go into a per-book store as a JSON object under the chapter id. The
     * time is kept per user, so book 7, chapter 3 and user 42 give
     * "book:7:chapter:3:comments_time:42".
     */
    fun saveChapterComments(bookId: Int, chapterId: Int, data: Map<String, Int>, time: Long, userId: Int) {
        MMKV.mmkvWithID("book:$bookId:chapter:paragraph").encode(chapterId.toString(), JSONObject(data).toString())
        putLong(time, "book:$bookId:chapter:$chapterId:comments_time:$userId")
    }

    fun isUserMigrated(userId: Int): Boolean {
        // Reads true until setUserMigrated has stored false for this user.
        return getBoolean("save_user_migrationData:$userId", true)
    }

    fun saveShieldedChapters(bookId: Int, list: List<Int>) {
        val str =
            group.deny.goodbook.common.config.ViewModelUtils.toJsonList(client.serializer, Int::class.javaObjectType, list)
        return putString("shield_chapters:$bookId", str)
    }

    fun getShieldedChapters(bookId: Int): List<Int> {
        val key = "shield_chapters:$bookId"
        val str = getString(key, "")
        // A missing or blank entry yields an empty list without parsing.
        if (str.isBlank()) return emptyList()
        return group.deny.goodbook.common.config.ViewModelUtils.fromJsonList(client.serializer, Int::class.javaObjectType, str)
            ?.toList() ?: emptyList()
    }

    fun saveActOperation(
        updateTime: Long,
        page: Int,
        size: Int,
        data: ActOperationListModel
    ) {
        val lang = getLanguage()
        val adapter = ActOperationListModelJsonAdapter(client.serializer)
        val obj = adapter.toJson(data)
        // Keys combine language, page and size, so page 1 of size 20 is stored under
        // "en:1-20:act_operation", with the time under the same prefix.
        putLong(updateTime, "$lang:$page-$size:act_operation_time")
        putString("$lang:$page-$size:act_operation", obj)
    }

    fun getUserVipOwner(key: String): UserVipOwnerModel? {
        val json = getString(key, "")
        val adapter = UserVipOwnerModelJsonAdapter(client.serializer)
        // Blank text is not parsed and gives null.
        return if (json.isNotBlank()) adapter.fromJson(json) else null
    }

    fun saveUserVipOwner(key: String, model: UserVipOwnerModel) {
        putString(key, UserVipOwnerModelJsonAdapter(client.serializer).toJson(model))
    }

    fun getToken(): String = getString("token", "")

    fun setToken(token: String) {
        putString("token", token)
    }

    fun getFCMToken(): String = getString("fcm_token", "")

    fun setFCMToken(token: String) {
        putString("fcm_token", token)
    }

    fun getUserId(): Long = getLong("user_id")

    fun setUserId(userId: Long) {
        putLong(userId, "user_id")
    }

    fun setUserId(userId: Int) {
        // Widens to Long so both overloads share the "user_id" key.
        setUserId(userId.toLong())
    }

    /**
     * Unlike getString, these getters return null when the key is absent.
     */
    fun getCommentInfo(): String? = MMKV.defaultMMKV().decodeString("comment_info")

    fun setCommentInfo(value: String) {
        putString("comment_info", value)
    }

    fun getPreferReadConfig(): String? = MMKV.defaultMMKV().decodeString("prefer_read_config")

    fun setPreferReadConfig(value: String) {
        putString("prefer_read_config", value)
    }

    fun getNightMode(): String? = MMKV.defaultMMKV().decodeString("night_mode")

    fun setNightMode(value: String) {
        putString("night_mode", value)
    }

    fun clear() {
        // Only the default instance is wiped. The per-book catalog, chapter and paragraph stores
        // are separate MMKV instances and keep their data.
        MMKV.defaultMMKV().clearAll()
    }

    var spamSet: List<String>
        get() {
            val str = getString("spam_set", "")
            if (str.isBlank()) return emptyList()
            return group.deny.goodbook.common.config.ViewModelUtils.fromJsonList(client.serializer, String::class.java, str) ?: emptyList()
        }
        set(value) {
            putString("spam_set", group.deny.goodbook.common.config.ViewModelUtils.toJsonList(client.serializer, String::class.java, value))
        }

    fun saveShieldList(model: com.elritix.data.network.model.ShieldListModel) {
        // Chapter ids are grouped by book, and each book's stored list is replaced. Books not in
        // the model keep their earlier list.
        model.list.groupBy({ it.bookId }, { it.chapterId }).forEach { (bookId, ids) -> saveShieldedChapters(bookId, ids) }
    }

    fun saveAdidReported(reported: Boolean) {
        putBoolean("adid_reported", reported)
    }

    /**
     * The splash act for a user, as LoadMoreListener reads it back: "<lang>:act_splash:<uid>" and
     * its time under "<lang>:<key>:time".
     */
    fun putOperation(userId: Int, model: com.elritix.data.network.model.ActOperationModel) {
        val lang = getLanguage()
        val key = "$lang:act_splash:$userId"
        // The key already holds the language, so user 5 with language "en" stores the time under
        // "en:en:act_splash:5:time".
        putLong(System.currentTimeMillis(), "$lang:$key:time")
        putString(key, com.elritix.data.network.model.ActOperationModelJsonAdapter(client.serializer).toJson(model))
    }
}
