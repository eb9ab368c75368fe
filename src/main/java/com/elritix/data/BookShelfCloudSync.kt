/*
 * Moves the shelf between the local table and the cloud. Both pull and push replies are parsed
 * into rows by parseCloudShelf. PushCloudPrepare stops an empty shelf from being sent,
 * PushCloudMapper builds the request body, and the result steps replace the user's rows with what
 * the server returned. PushCloudMapper treats a row with bookId 0 as a folder, and its books link
 * to it by folderName.
 */
package com.elritix.data

import entity.BookShelfItem
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The cloud shelf as local rows: books keep their tid, a folder's books carry its name.
 */
internal fun parseCloudShelf(userId: Int, json: String): List<BookShelfItem> {
    // One timestamp, in seconds, is used for every row parsed in this call.
    val now = System.currentTimeMillis() / 1000
    // Missing fields fall back to org.json's defaults of 0 or empty. bookId is tid read as a
    // number, otherwise book_id; for example, tid "123" gives 123, while tid "x" uses book_id.
    fun book(o: JSONObject, folderName: String) = BookShelfItem(
        userId = userId,
        sectionId = o.optInt("section_id"),
        status = o.optInt("book_status"),
        lastChapterTime = o.optLong("book_update"),
        chapterCount = o.optInt("book_chapters"),
        lastChapterId = o.optInt("last_chapter_id"),
        lastChapterTitle = o.optString("last_chapter_title"),
        isGive = o.optInt("isGive"),
        bookId = o.optString("tid").toIntOrNull() ?: o.optInt("book_id"),
        bookName = o.optString("name"),
        subClassName = o.optString("subclass_name"),
        cover = o.optJSONObject("book_cover")?.optString("vert"),
        badgeText = o.optString("badge_text"),
        badgeColor = o.optString("badge_color"),
        tId = o.optString("tid"),
        folderName = folderName,
        orderIndexFile = o.optDouble("order_file", 0.0).toFloat(),
        orderIndex = o.optDouble("order", 0.0).toFloat(),
        type = o.optInt("top"),
        insertTime = now,
    )
    val out = ArrayList<BookShelfItem>()
    // Throws JSONException when the body is not a JSON array.
    val entries = JSONArray(json)
    for (i in 0 until entries.length()) {
        val entry = entries.getJSONObject(i)
        val items = entry.optJSONArray("items")
        // An entry without an items array is a top-level book. An entry with one is a folder,
        // written as its own row followed by its books.
        if (items == null) {
            out += book(entry, "")
        } else {
            val name = entry.optString("name")
            // The folder row carries only tid, name, order, top and time, with no book fields.
            out += BookShelfItem(
                userId = userId,
                tId = entry.optString("tid"),
                folderName = name,
                orderIndex = entry.optDouble("order", 0.0).toFloat(),
                type = entry.optInt("top"),
                insertTime = now,
            )
            for (j in 0 until items.length()) out += book(items.getJSONObject(j), name)
        }
    }
    return out
}

object PushCloudPrepare : Predicate<List<BookShelfItem>> {
    /**
     * Lets only a non-empty shelf through to the push.
     */
    override fun test(items: List<BookShelfItem>): Boolean = items.isNotEmpty()
}

/**
 * Sends the whole local shelf: top-level books, and each folder with the books inside it.
 */
class PushCloudMapper(
    private val repository: BookShelfDataRepository,
    private val migration: Boolean,
    private val genderName: String?,
) : Function<List<BookShelfItem>, SingleSource<ResponseBody>> {
    override fun apply(items: List<BookShelfItem>): SingleSource<ResponseBody> {
        // Each row is sent as tid, order, order_file and top, with the floats sent as doubles.
        fun entry(item: BookShelfItem) = JSONObject().put("tid", item.tId).put("order", item.orderIndex.toDouble())
            .put("order_file", item.orderIndexFile.toDouble()).put("top", item.type)
        val list = JSONArray()
        // Top-level books are rows with a positive bookId and no folder name; rows with a negative
        // bookId are sent in neither list.
        items.filter { it.bookId > 0 && it.folderName.isEmpty() }.forEach { list.put(entry(it)) }
        // Every row with bookId 0 is sent as a folder holding each book whose folderName matches.
        // For example, A(1,""), F(0,"Fav") and B(2,"Fav") send [A, F with items [B]].
        items.filter { it.bookId == 0 }.forEach { folder ->
            val inside = JSONArray()
            items.filter { it.bookId > 0 && it.folderName == folder.folderName }.forEach { inside.put(entry(it)) }
            list.put(entry(folder).put("name", folder.folderName).put("items", inside))
        }
        // migration is sent as 1 or 0, and a null genderName is sent as an empty section.
        val body = JSONObject().put("migration", if (migration) 1 else 0).put("section", genderName.orEmpty())
            .put("list", list)
        return repository.store.network.api.setBookCase(body.toString().toRequestBody("application/json".toMediaType()))
    }
}

/**
 * Keeps the shelf the server answers with and marks the user's shelf as migrated.
 */
class PushCloudResult(private val repository: BookShelfDataRepository) : Function<ResponseBody, CompletableSource> {
    override fun apply(body: ResponseBody): CompletableSource = Completable.fromAction {
        val store = repository.store
        val userId = store.getUserId()
        // The body is read in full and closed by use, and the parsed reply replaces this user's
        // rows.
        store.database.replaceBookShelf(userId, parseCloudShelf(userId, body.use { it.string() }))
        // The flag is keyed by user id; for example, user 42 sets uer_is_migration:42.
        store.cache.putBoolean("uer_is_migration:$userId", true)
    }
}

class PullCloudBookShelfMapper(private val repository: BookShelfDataRepository) :
    Function<ResponseBody, List<BookShelfItem>> {
    /**
     * Parses with the user id current at this call and closes the body after reading it.
     */
    override fun apply(body: ResponseBody): List<BookShelfItem> =
        parseCloudShelf(repository.store.getUserId(), body.use { it.string() })
}

/**
 * Replaces the local shelf with the pulled one; genderName names the shelf's section and is not
 * part of the rows.
 */
class PullCloudBookShelfResult(
    private val repository: BookShelfDataRepository,
    private val genderName: String?,
) : Function<List<BookShelfItem>, CompletableSource> {
    override fun apply(items: List<BookShelfItem>): CompletableSource = Completable.fromAction {
        // Runs only on subscribe and replaces the rows of whichever user is current at that time.
        repository.store.database.replaceBookShelf(repository.store.getUserId(), items)
    }
}
