// The local server's state: the seeded catalogue (books, chapters, authors, genres, channels, rankings,
// products, gifts, tasks) and everything users do (accounts and tokens, shelf and folders, read logs,
// reading time, orders and balance, unlocks, check-ins, tasks, gifts, comments, messages, feedback,
// scores), plus the JSON forms of its objects.
package stubs.server

import crypto.chapter.ChapterContentCipher
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Keeps the local server's data in memory: the catalogue is read once from the seed JSON into
 * books, chapters, authors and genres, and users, tokens and comments are filled in as requests
 * arrive. register finds or creates a user by device ID, issues a fresh token and maps it in
 * tokens, so userByToken can only resolve users that have been through register. One counter,
 * nextId, numbers users, welcome messages and costs alike. debit spends premium before coins and
 * records a Cost. The *Json methods build response objects; they read LocalServer.port for image
 * URLs, and chapterJson passes chapter text through ChapterContentCipher.encrypt.
 */
class ServerState(val seed: JSONObject) {

    class Chapter(val id: Int, val bookId: Int, val index: Int, val title: String, val text: String, val price: Int)

    class Book(j: JSONObject) {
        val id = j.getInt("id")
        val name: String = j.getString("name")
        val authorId = j.getInt("author")
        val genre = j.getInt("genre")
        val tags: List<String> = j.getJSONArray("tags").strings()
        val section = j.optInt("section", 1)
        val intro: String = j.getString("intro")
        val score = j.getDouble("score")
        val status = j.getInt("status")
        var reads = j.getInt("reads")
        val ageClass: String = j.getString("age_class")
        val published: String = j.getString("published")
        val chapters: List<Chapter> = j.getJSONArray("chapters").objects().mapIndexed { i, c ->
            Chapter(c.getInt("id"), id, i + 1, c.getString("title"), c.getString("text"),
                if (i < j.getInt("free_chapters")) 0 else j.getInt("chapter_price"))
        }
        val words get() = chapters.sumOf { it.text.length }
    }

    class ShelfItem(val tid: String, var order: Float, var orderFile: Float, var top: Int, var parent: String)
    class Folder(val tid: String, var name: String, var order: Float, var top: Int)
    class ReadLog(val bookId: Int, var chapterId: Int, var position: Int, var time: Long)
    class Order(val id: Int, val productId: String, val bookId: String, val channel: String, var paid: Boolean = false, val time: Long = now())
    class Cost(val bookId: Int, val chapterId: Int, val coin: Int, val premium: Int, val time: Long = now(), val id: Int = 0, val chapterIds: List<Int> = listOf(chapterId))
    class Comment(val id: Int, val userId: Int, val bookId: Int, val chapterId: Int, val paragraph: Int, val text: String,
                  val parentId: Int, val time: Long = now(), val likes: MutableSet<Int> = HashSet())
    class Message(val id: Int, val type: Int, val title: String, val content: String, var read: Boolean = false, val time: Long = now())
    class Feedback(val id: Int, val parentId: Int, val feedClass: Int, val content: String, val pics: Int, val time: Long = now())

    inner class User(val id: Int, val deviceId: String) {
        var token: String = newToken()
        var nick = "Reader$id"
        var avatar = ""
        var email = ""
        var lang = "en"
        var adid = ""
        var coin = 0
        var premium = 0
        var dedicatedPremium = 0
        val regTime = now()
        var isNew = true
        val shelf = LinkedHashMap<String, ShelfItem>()
        val folders = LinkedHashMap<String, Folder>()
        val readLogs = LinkedHashMap<Int, ReadLog>()
        var readingSeconds = 0
        var shared = false
        val prizes = HashSet<Int>()
        val pastTokens = HashSet<String>()
        val adRewards = ArrayList<Long>()
        val prefers = HashSet<Int>()
        val orders = ArrayList<Order>()
        val usedPurchaseTokens = HashSet<String>()
        val costs = ArrayList<Cost>()
        val unlocked = HashSet<Int>()
        val signDays = ArrayList<Long>()
        val tasksDone = HashSet<Int>()
        val giftsSent = ArrayList<Triple<Int, Int, Long>>()
        val messages = ArrayList<Message>()
        val feedbacks = ArrayList<Feedback>()
        val scores = HashMap<Int, Pair<Int, Int>>()
        val follows = HashSet<Int>()
        val shielded = LinkedHashSet<Pair<Int, Int>>()
        val reserved = LinkedHashSet<Int>()
        val premiumGrants = ArrayList<Triple<Long, Int, String>>()
        val balance get() = coin + premium
        /** Linked sign-in platforms; a user made by a platform sign-in starts with that one. */
        val sns = LinkedHashSet<String>().apply { if (deviceId.startsWith("sns:")) add(deviceId.split(":")[1]) }
        /** VIP membership from a bought VIP product: its end (seconds), its daily premium and the days it was picked. */
        var vipUntil = 0L
        var vipDailyPremium = 0
        val vipPicks = ArrayList<Long>()
    }

    val authors = seed.getJSONArray("authors").objects().associateBy { it.getInt("id") }
    val genres = seed.getJSONArray("genres").objects()
    val books = seed.getJSONArray("books").objects().map { Book(it) }.associateBy { it.id }
    val users = LinkedHashMap<Int, User>()
    private val tokens = HashMap<String, Int>()
    val comments = ArrayList<Comment>()
    /** Visits of shared book links: the sharer's ndl_pid and the book, for deferred deep links. */
    val ndlClicks = ArrayList<Pair<String, Int>>()
    private var nextId = 1000

    fun nextId() = ++nextId
    fun newToken(): String = UUID.randomUUID().toString().replace("-", "")
    fun userByToken(token: String) = tokens[token]?.let { users[it] }

    /** Guest sign-up by device: the same device keeps its account and gets a fresh token. */
    fun register(deviceId: String): User {
        val user = users.values.firstOrNull { it.deviceId == deviceId && deviceId.isNotEmpty() }
            ?.also { it.isNew = false; it.token = newToken() }
            ?: User(nextId(), deviceId.ifEmpty { newToken() }).also { u ->
                users[u.id] = u
                u.messages += Message(nextId(), 1, "Welcome", "Welcome, ${u.nick}! Check in daily to earn premium.")
            }
        tokens[user.token] = user.id
        user.pastTokens += user.token
        return user
    }

    fun book(id: Int) = books[id] ?: throw ApiFailure(4004, "Book $id not found", 404)
    fun chapter(bookId: Int, chapterId: Int) =
        book(bookId).chapters.firstOrNull { it.id == chapterId } ?: throw ApiFailure(4005, "Chapter $chapterId not found", 404)

    fun isUnlocked(user: User?, c: Chapter) = c.price == 0 || user?.unlocked?.contains(c.id) == true

    fun grantPremium(user: User, amount: Int, type: String) {
        user.premium += amount
        user.premiumGrants += Triple(now(), amount, type)
    }

    /** Spends [price]: premium first, then coins; false (nothing spent) when the balance is short. */
    fun debit(user: User, bookId: Int, chapterId: Int, price: Int, chapterIds: List<Int> = listOf(chapterId)): Boolean {
        if (user.balance < price) return false
        val fromPremium = minOf(user.premium, price)
        user.premium -= fromPremium
        user.coin -= price - fromPremium
        user.costs += Cost(bookId, chapterId, price - fromPremium, fromPremium, id = nextId(), chapterIds = chapterIds)
        return true
    }

    // JSON forms

    fun cover(b: Book) = "http://127.0.0.1:${LocalServer.port}/img/cover/${b.id}.png".let { JSONObject().put("vert", it).put("url", it).put("thumb_url", it) }

    fun bookJson(b: Book, user: User? = null): JSONObject {
        val author = authors.getValue(b.authorId)
        val genre = genres.first { it.getInt("id") == b.genre }
        val last = b.chapters.last()
        return JSONObject()
            .put("book_id", b.id).put("id", b.id).put("book_name", b.name).put("name", b.name)
            .put("author_name", author.getString("name")).put("author_id", b.authorId)
            .put("author_avatar", "http://127.0.0.1:${LocalServer.port}" + author.getString("avatar"))
            .put("book_cover", cover(b)).put("book_intro", b.intro).put("intro", b.intro)
            .put("book_score", b.score).put("book_status", b.status).put("book_words", b.words)
            .put("age_class", b.ageClass).put("publish_time", b.published)
            .put("book_chapters", b.chapters.size).put("chapter_count", b.chapters.size)
            .put("book_update", now()).put("update_time", now())
            .put("last_chapter_id", last.id).put("last_chapter_title", last.title)
            .put("class_name", genre.getString("name")).put("subclass_name", genre.getString("name"))
            .put("subclass_id", b.genre).put("section_id", b.section)
            .put("book_tags", b.tags.joinToString(",")).put("book_tag", b.tags.first()).put("title", b.name)
            .put("read_num", b.reads).put("whole_subscribe", 0)
            .put("vote_number", comments.count { it.bookId == b.id })
            .put("is_favorite", if (user?.shelf?.containsKey(b.id.toString()) == true) 1 else 0)
    }

    fun chapterJson(c: Chapter, user: User?, content: String?): JSONObject {
        val chapters = book(c.bookId).chapters
        return JSONObject()
            .put("id", c.id).put("chapter_id", c.id).put("book_id", c.bookId)
            .put("name", c.title).put("title", c.title).put("chapter_title", c.title)
            .put("chapter_code", c.index).put("code", c.index)
            .put("prev_chapter", chapters.getOrNull(c.index - 2)?.id ?: 0)
            .put("next_chapter", chapters.getOrNull(c.index)?.id ?: 0)
            .put("price", c.price).put("charge_type", if (c.price > 0) 1 else 0)
            .put("vip", if (c.price > 0) 1 else 0).put("is_unlock", isUnlocked(user, c))
            .put("word_count", c.text.length).put("update_time", now())
            .put("content", content?.let { ChapterContentCipher.encrypt(it, c.bookId, c.id) } ?: "")
    }

    fun balanceJson(u: User?) = JSONObject().put("user_id", u?.id ?: 0).put("coin", u?.coin ?: 0)
        .put("premium", u?.premium ?: 0).put("gift", u?.premium ?: 0).put("dedicated_premium", u?.dedicatedPremium ?: 0)
        .put("balance", u?.balance ?: 0).put("gold", u?.coin ?: 0).put("coins", u?.coin ?: 0).put("point", u?.premium ?: 0)
        .put("bonus", u?.premium ?: 0).put("vouchers", u?.dedicatedPremium ?: 0)

    fun userJson(u: User) = JSONObject()
        .put("id", u.id).put("uid", u.id).put("user_id", u.id).put("nick", u.nick).put("nickname", u.nick)
        .put("avatar", u.avatar).put("mobile", "").put("email", u.email).put("email_verify", if (u.email.isEmpty()) 0 else 1)
        .put("reg_time", u.regTime).put("vip_level", 0).put("vip_time", 0).put("vip_expired_time", 0).put("vip_state", 0)
        .put("coin", u.coin).put("premium", u.premium).put("dedicated_premium", u.dedicatedPremium)
        .put("check_in", if (u.signDays.lastOrNull() == today()) 1 else 0).put("is_new", u.isNew)
        .put("email_bound", u.email.isNotEmpty()).put("voucher", u.dedicatedPremium).put("user_type", if (u.deviceId.contains(':')) 2 else 0)
        // A signed-in account (email or platform sign-in) has user_type and vip_status 2; a device guest has 0.
        .put("vip_status", if (u.deviceId.contains(':')) 2 else 0)
        .put("follow_author_number", u.follows.size).put("lang", u.lang)

    companion object {
        fun now() = System.currentTimeMillis() / 1000
        fun today() = now() / 86400
        fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
        fun JSONArray.strings() = (0 until length()).map { getString(it) }
        fun JSONArray.ints() = (0 until length()).map { getInt(it) }
    }
}
