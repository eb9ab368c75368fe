// The local server's routes: the app's `v1/<module>.<action>` endpoints (and its `v1/<module>/<id>/...`
// forms), each computing its answer from ServerState and the request's parameters.
package stubs.server

import org.json.JSONArray
import org.json.JSONObject
import stubs.server.ServerState.Companion.now
import stubs.server.ServerState.Companion.objects
import stubs.server.ServerState.Companion.strings
import stubs.server.ServerState.Companion.ints
import stubs.server.ServerState.Companion.today

class Routes(private val s: ServerState) {

    private val table = HashMap<String, (Req) -> Any>()

    private fun route(vararg names: String, handler: (Req) -> Any) = names.forEach { table[it] = handler }

    fun dispatch(req: Req): Any =
        (table[req.path] ?: throw ApiFailure(404, "No route v1/${req.path}", 404)).invoke(req)

    private fun ok(message: String = "ok") = JSONObject().put("code", 0).put("message", message).put("desc", message)
    private fun arr(items: Iterable<Any>) = JSONArray().apply { items.forEach { put(it) } }
    private fun <T> List<T>.page(offset: Int, limit: Int) = drop(offset.coerceAtLeast(0)).take(if (limit <= 0) 20 else limit)
    private fun books(ids: List<Int>, r: Req) = arr(ids.mapNotNull { s.books[it] }.map { s.bookJson(it, r.userOrNull) })
    // A channel's number (its place in the seed's list, from 1) stands for it in links and channel blocks.
    private fun channel(id: String) = s.seed.getJSONArray("channels").objects().let { all ->
        all.firstOrNull { it.getString("id") == id } ?: all.getOrNull((id.toIntOrNull() ?: 0) - 1) ?: all[0]
    }
    private fun channelJson(id: String) = s.seed.getJSONArray("channels").objects().indexOfFirst { it.getString("id") == id }.let { i ->
        JSONObject().put("channel_id", i + 1).put("channel_name", channel(id).getString("name"))
            .put("img", "http://127.0.0.1:${LocalServer.port}/img/channel/${i + 1}.png").put("app_link", "opomah://navigator/channel/${i + 1}")
    }
    private fun bannerJson(j: JSONObject) = JSONObject().put("data_type", 1).put("title", j.getString("title")).put("desc", "")
        .put("app_link", j.getString("link")).put("img", "http://127.0.0.1:${LocalServer.port}/img/banner/${j.getString("title").hashCode()}.png")
        .put("pop_position", 0).put("event_id", "").put("group_id", 0)
    private fun section(j: JSONObject, r: Req, only: List<Int>? = null) = JSONObject()
        .put("id", j.getInt("id")).put("tj_id", j.getInt("id").toString()).put("title", j.getString("name")).put("name", j.getString("name"))
        .put("subtitle", "").put("type", j.getInt("type")).put("style", j.getInt("type")).put("banners", arr(j.optJSONArray("banners")?.objects().orEmpty().map { bannerJson(it) })).put("channels", arr(j.optJSONArray("channels")?.strings().orEmpty().map { channelJson(it) }))
        .put("tags", JSONArray()).put("create_time", now()).put("limit_time", 0).put("limit_text", j.optString("more")).put("discount_time", 0).put("discount_text", if (j.has("more")) "More" else "")
        .put("books", books(j.getJSONArray("books").ints().filter { only == null || it in only }, r))
    private fun sections(r: Req, only: List<Int>? = null) =
        s.seed.getJSONArray("home_sections").objects().map { section(it, r, only) }
            .filter { it.getJSONArray("books").length() > 0 || only == null && it.getJSONArray("banners").length() + it.getJSONArray("channels").length() > 0 }

    /** Books ordered by a ranking's key. */
    private fun ranked(rankId: String): List<ServerState.Book> {
        val order = s.seed.getJSONArray("rankings").objects().flatMap { it.getJSONArray("ranks").objects() }
            .firstOrNull { it.getInt("id").toString() == rankId }?.getString("order") ?: "reads"
        return s.books.values.sortedByDescending { if (order == "score") it.score else it.reads.toDouble() }
    }

    private fun actionJson(j: JSONObject) = JSONObject()
        .put("id", j.getInt("id")).put("dialog_id", j.getInt("id")).put("type", j.getInt("type"))
        .put("title", j.getString("title")).put("desc", j.getString("desc")).put("confirm_text", j.getString("confirm_text"))
        .put("image_url", "http://127.0.0.1:${LocalServer.port}/img/action/${j.getInt("id")}.png")
        .put("target_page", j.getString("target_page")).put("unit", j.getInt("unit")).put("count", j.getInt("count"))
        .put("start_time", now() - 86400).put("end_time", now() + 86400 * 30)

    private fun actJson(j: JSONObject, position: Int) = JSONObject()
        .put("id", j.getInt("id")).put("title", j.getString("title")).put("desc", j.getString("desc"))
        .put("url", j.getString("url")).put("group_id", 0).put("start_time", now() - 86400).put("end_time", now() + 86400 * 30)
        .put("update_time", now()).put("pop_position", position).put("pop_type", 1).put("pop_relation_id", 0)
        .put("image", "http://127.0.0.1:${LocalServer.port}/img/act/${j.getInt("id")}.png").put("icon", "")
        .put("cancel_rect", "").put("confirm_rect", "").put("type", 1).put("display_time", 0)

    private fun chapterState(r: Req, book: ServerState.Book, c: ServerState.Chapter): JSONObject {
        val user = r.userOrNull
        var open = s.isUnlocked(user, c)
        if (!open && user == null) throw ApiFailure(5003, "Please sign in to unlock chapters", 401)
        val auto = r.int("auto_subscribe") == 1
        if (!open && user != null && auto && s.debit(user, book.id, c.id, c.price)) {
            user.unlocked += c.id
            open = true
        }
        val code = when {
            open -> 0
            user!!.balance < c.price -> 9006
            else -> 9008
        }
        val preview = c.text.lineSequence().first()
        val detail = s.chapterJson(c, user, if (open) c.text else preview)
        if (open) book.reads++
        return JSONObject().put("status", if (open) 1 else 0).put("code", code)
            .put("message", when (code) { 0 -> "ok"; 9006 -> "Not enough balance to unlock this chapter"; else -> "Unlock this chapter to continue" })
            .put("price", c.price).put("detail", detail).put("chapter", detail).put("balance", s.balanceJson(user))
            .put("unlock_hint", JSONObject().put("real_price", c.price).put("price", c.price).put("dedicated_premium", user?.dedicatedPremium ?: 0))
    }

    private fun shelfPull(u: ServerState.User): JSONArray {
        fun bookEntry(item: ServerState.ShelfItem): JSONObject? {
            val b = s.books[item.tid.toIntOrNull()] ?: return null
            return s.bookJson(b, u).put("tid", item.tid).put("name", b.name).put("isGive", 0).put("badge_text", "")
                .put("badge_color", "").put("order", item.order).put("order_file", item.orderFile).put("top", item.top)
                .put("book_score", b.score.toString())
        }
        val out = JSONArray()
        u.shelf.values.filter { it.parent.isEmpty() }.mapNotNull { bookEntry(it) }.forEach { out.put(it) }
        u.folders.values.forEach { f ->
            out.put(JSONObject().put("tid", f.tid).put("name", f.name).put("order", f.order).put("top", f.top)
                .put("items", arr(u.shelf.values.filter { it.parent == f.tid }.mapNotNull { bookEntry(it) })))
        }
        return out
    }

    private fun readLogJson(l: ServerState.ReadLog): JSONObject {
        val b = s.book(l.bookId)
        val c = b.chapters.firstOrNull { it.id == l.chapterId }
        return s.bookJson(b).put("id", b.id).put("chapter_name", c?.title ?: "").put("chapter_position", l.position)
            .put("cover", s.cover(b)).put("timestamp", l.time).put("status", if (c == b.chapters.last()) 2 else 1)
            .put("last_chapter_id", l.chapterId).put("last_chapter_title", c?.title ?: "")
            .put("chapter_id", l.chapterId).put("chapter_code", c?.index ?: 0).put("position", l.position)
            .put("read_chapters", c?.index ?: 0).put("read_status", if (c == b.chapters.last()) 2 else 1)
            .put("read_time", l.time).put("last_read_time", l.time)
    }

    private fun pagination(list: List<JSONObject>, offset: Int, limit: Int): JSONObject {
        val page = list.page(offset, limit)
        val next = offset + page.size
        return JSONObject().put("data", arr(page)).put("total", list.size).put("page", offset / (if (limit <= 0) 20 else limit))
            .put("next", if (next < list.size) next else JSONObject.NULL).put("next_token", if (next < list.size) next.toString() else JSONObject.NULL)
    }

    private fun productJson(p: JSONObject) = JSONObject().put("id", p.getString("id")).put("product_id", p.getString("id"))
        .put("sku_id", p.getString("id")).put("price", Math.round(p.getDouble("price") * 100)).put("currency", p.getString("currency"))
        .put("coin", p.getInt("coin")).put("premium", p.getInt("premium")).put("bonus", p.getInt("premium"))
        .put("title", p.optString("title", "${p.getInt("coin")} Coins")).put("vouchers", p.getInt("coin")).put("reward_vouchers", p.getInt("premium"))

    private fun credit(u: ServerState.User, productId: String, orderId: String, purchaseToken: String): JSONObject {
        val product = s.seed.getJSONArray("products").objects().firstOrNull { it.getString("id") == productId }
            ?: throw ApiFailure(7001, "Unknown product $productId")
        if (purchaseToken.isEmpty() || purchaseToken in u.usedPurchaseTokens) throw ApiFailure(7002, "Purchase could not be verified")
        val order = u.orders.firstOrNull { !it.paid && it.productId == productId && (orderId.isEmpty() || it.id.toString() == orderId) }
            ?: throw ApiFailure(7003, "No pending order for $productId")
        order.paid = true
        u.usedPurchaseTokens += purchaseToken
        u.coin += product.getInt("coin")
        s.grantPremium(u, product.getInt("premium"), "Top-up bonus")
        if (product.has("vip_days")) {
            u.vipUntil = maxOf(u.vipUntil, now()) + product.getInt("vip_days") * 86400L
            u.vipDailyPremium = product.getInt("vip_daily_premium")
        }
        return JSONObject().put("order_id", order.id).put("status", 200).put("sku", productId).put("purchase_token", purchaseToken).put("message", "+${product.getInt("coin")} coins").put("coin", u.coin).put("premium", u.premium)
            .put("add_coin", product.getInt("coin")).put("add_premium", product.getInt("premium")).put("product_id", productId)
    }

    private fun orderJson(o: ServerState.Order): JSONObject {
        val p = s.seed.getJSONArray("products").objects().first { it.getString("id") == o.productId }
        return JSONObject().put("id", o.id).put("order_id", o.id).put("sku_id", o.productId).put("product_id", o.productId)
            .put("coin", p.getInt("coin")).put("premium", p.getInt("premium")).put("price", Math.round(p.getDouble("price") * 100))
            .put("currency", p.getString("currency")).put("status", if (o.paid) 1 else 0).put("status_desc", if (o.paid) "Paid" else "Pending")
            .put("create_time", o.time).put("expiry_time", o.time + 3600).put("channel", o.channel)
    }

    private fun signList(u: ServerState.User): JSONObject {
        val rewards = s.seed.getJSONArray("sign_rewards").ints()
        var streak = 0
        while (u.signDays.contains(today() - streak - (if (u.signDays.lastOrNull() == today()) 0 else 1))) streak++
        val signed = u.signDays.lastOrNull() == today()
        // Days of the week's cycle: 1 signed, 2 today (not signed yet), 0 to come.
        val done = if (signed) (streak - 1) % rewards.size + 1 else streak % rewards.size
        return JSONObject().put("continued_days", streak).put("signed", signed)
            .put("list", arr(rewards.mapIndexed { i, p -> JSONObject().put("day", i + 1).put("premium", p).put("status", if (i < done) 1 else if (i == done && !signed) 2 else 0) }))
    }

    private fun taskList(u: ServerState.User) = s.seed.getJSONArray("tasks").objects().map { t ->
        val reached = when (t.getString("kind")) {
            "read" -> u.readingSeconds >= t.getInt("seconds")
            "shelf" -> u.shelf.isNotEmpty()
            else -> u.shared
        }
        JSONObject().put("id", t.getInt("id")).put("title", t.getString("title")).put("reward", t.getInt("reward"))
            .put("status", if (t.getInt("id") in u.tasksDone) 2 else if (reached) 1 else 0)
    }

    private fun finishTask(u: ServerState.User, id: Int): JSONObject {
        val t = taskList(u).firstOrNull { it.getInt("id") == id } ?: throw ApiFailure(8001, "Unknown task $id")
        when (t.getInt("status")) {
            2 -> throw ApiFailure(8002, "Task already finished")
            0 -> throw ApiFailure(8003, "Task not reached yet")
        }
        u.tasksDone += id
        s.grantPremium(u, t.getInt("reward"), "Task reward")
        return ok("+${t.getInt("reward")} premium")
    }

    private fun gift(id: Int) = s.seed.getJSONArray("gifts").objects().firstOrNull { it.getInt("id") == id }
        ?: throw ApiFailure(8101, "Unknown gift $id")

    private fun fans(bookId: Int) = s.users.values.map { u -> u to u.giftsSent.filter { it.first == bookId }.sumOf { it.third.toInt() } }
        .filter { it.second > 0 }.sortedByDescending { it.second }
        .map { (u, v) -> JSONObject().put("user_id", u.id).put("nick", u.nick).put("avatar", u.avatar).put("value", v) }

    private fun commentJson(c: ServerState.Comment, r: Req) = JSONObject()
        .put("comment_id", c.id.toString()).put("id", c.id).put("user_id", c.userId).put("user_nick", s.users[c.userId]?.nick ?: "")
        .put("user_avatar", s.users[c.userId]?.avatar ?: "").put("book_id", c.bookId).put("chapter_id", c.chapterId).put("paragraph", c.paragraph)
        .put("comment_content", c.text).put("create_time", c.time).put("like_num", c.likes.size).put("vote_status", if (r.userOrNull?.id in c.likes) 1 else 0)
        .put("is_author", false).put("reply_num", s.comments.count { it.parentId == c.id })

    /** The request's list: a bare JSON array, or the first array in the JSON object, or a comma list in [keys]. */
    private fun bodyList(r: Req, vararg keys: String): List<String> {
        val b = r.body
        val a = b as? JSONArray ?: (b as? JSONObject)?.let { o -> keys.firstNotNullOfOrNull { o.optJSONArray(it) } ?: o.keys().asSequence().firstNotNullOfOrNull { o.optJSONArray(it) } }
        return a?.let { (0 until it.length()).map { i -> it.get(i).toString() } }
            ?: keys.flatMap { k -> r.param(k)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList() }
    }

    private fun bodyInts(r: Req, vararg keys: String) = bodyList(r, *keys).mapNotNull { it.toIntOrNull() }

    init {
        // Account
        route("user.auto_register") { r ->
            val b = r.body as? JSONObject ?: JSONObject()
            val device = b.optString("device_id").ifEmpty { r.headers["device-uuid"].orEmpty() }
            val old = s.users[b.optInt("user_id")]
            val u = s.register(old?.takeIf { it.pastTokens.contains(b.optString("auth_token").removePrefix("Bearer").trim()) }?.deviceId ?: device)
            JSONObject().put("token", u.token).put("user", s.userJson(u))
        }
        route("user.info") { r -> s.userJson(r.user) }
        route("user.nick") { r ->
            val nick = r.str("nickname").trim()
            if (nick.length !in 2..30) throw ApiFailure(6001, "Nickname must be 2 to 30 characters")
            r.user.nick = nick
            s.userJson(r.user)
        }
        route("user.setUserLang") { r -> r.user.lang = r.str("lang", "en"); ok() }
        val emailCodes = HashMap<String, String>()
        route("user.send_email") { r ->
            val email = r.str("email")
            if (!email.contains('@')) throw ApiFailure(6002, "Invalid email address")
            val code = (10000 + (email.hashCode() and 0x7fffffff) % 90000).toString()
            emailCodes[email] = code
            r.userOrNull?.messages?.add(ServerState.Message(s.nextId(), 1, "Verification code", "Your code is $code"))
            ok("Code sent to $email")
        }
        // The inbox the code was sent to, where a test standing in for the user reads it.
        route("mail.inbox") { r -> JSONObject().put("email", r.str("email")).put("code", emailCodes[r.str("email")].orEmpty()) }
        fun checkCode(email: String, code: String) {
            if (emailCodes[email] != code) throw ApiFailure(9064, "Wrong verification code")
        }
        route("user.check_emailcode") { r -> checkCode(r.str("email"), r.str("email_code")); ok() }
        fun emailLogin(r: Req): JSONObject {
            val email = r.str("email")
            checkCode(email, r.str("email_code"))
            val u = s.users.values.firstOrNull { it.email == email } ?: s.register("email:$email").also { it.email = email }
            val again = s.register(u.deviceId)
            return JSONObject().put("token", again.token).put("user", s.userJson(again))
        }
        route("user.emailCodeLogin", "user.email_set_pass") { r -> emailLogin(r) }
        route("user.set_email") { r -> checkCode(r.str("user_email"), r.str("email_code")); r.user.email = r.str("user_email"); ok() }
        route("user.sns") { r ->
            val platform = r.str("sns_platform")
            val key = r.param("access_token") ?: r.param("code") ?: r.param("token") ?: throw ApiFailure(6004, "Missing sign-in token")
            val u = s.register("sns:$platform:$key")
            JSONObject().put("token", u.token).put("user", s.userJson(u))
        }
        route("user.snsdetail") { r ->
            val u = r.user
            JSONObject().put("accounts", arr(u.sns.map { JSONObject().put("site", it).put("nick", u.nick) }))
        }
        route("user.bindsns") { r ->
            val platform = r.str("sns_platform")
            r.param("access_token") ?: r.param("code") ?: throw ApiFailure(6004, "Missing sign-in token")
            r.user.sns += platform
            ok()
        }
        route("user.snscancel") { r -> r.user.sns -= r.str("sns_platform"); ok() }
        route("user.bind_device_number") { r -> JSONObject().put("user_id", r.user.id).put("uuid", r.str("new-device-uuid")) }
        route("user.upload_avatar") { r ->
            val u = r.user
            u.avatar = "http://127.0.0.1:${LocalServer.port}/img/avatar/${u.id}-${now()}.png"
            JSONObject().put("data", u.avatar)
        }
        route("user.follow_author") { r ->
            val id = r.int("author_user_id")
            if (r.int("status") == 1) r.user.follows += id else r.user.follows -= id
            ok()
        }
        route("user.surplus", "month_ticket.user_balance") { r -> s.balanceJson(r.user).put("ticket", r.user.giftsSent.size) }
        route("notification.usercenterV3") { r ->
            val u = r.user
            JSONObject().put("message_unread", u.messages.count { !it.read })
                .put("task_unfinished", taskList(u).count { it.getInt("status") == 1 }).put("sign", if (u.signDays.lastOrNull() == today()) 0 else 1)
        }
        route("user.userCenterMotionMenu") { r ->
            val u = r.userOrNull
            val counts = listOf(u?.let { taskList(it).count { t -> t.getInt("status") == 1 } } ?: 0, u?.messages?.count { !it.read } ?: 0, 0)
            arr(listOf("lottery" to "Rewards", "notification" to "Notifications", "actcenter" to "Activity center").mapIndexed { i, (k, t) ->
                JSONObject().put("id", i + 1).put("name", t).put("title", t).put("url", "opomah://navigator/$k").put("deep_link", "opomah://navigator/$k")
                    .put("icon", "").put("badge", counts[i]).put("position", if (i == 0) "up" else "down")
                    .put("show_type", if (counts[i] > 0) 2 else 0).put("show_value", counts[i].toString()).put("show_color", "#E53935")
            })
        }

        // Start-up configuration
        route("ads.config") { r ->
            val used = r.userOrNull?.adRewards?.count { it == today() } ?: 0
            JSONObject().put("id", 1).put("status", if (used < AD_REWARDS_PER_DAY) 1 else 0).put("type", 1).put("page", "reader").put("interval", 300)
                .put("list", JSONArray()).put("reward_video_limit", AD_REWARDS_PER_DAY).put("reward_left", AD_REWARDS_PER_DAY - used)
                .put("update_time", now()).put("configs", arr(listOf(JSONObject().put("id", "ca-app-pub-local/check_in").put("platform", "admob").put("page", "check_in")
                    .put("page_title", "Check-in bonus").put("desc", "Watch an ad for +$AD_REWARD premium").put("reward", AD_REWARD).put("show_num", AD_REWARDS_PER_DAY - used)
                    .put("total_num", AD_REWARDS_PER_DAY).put("version_id", 1).put("page_id", 1).put("advertis_type", 2))))
        }
        route("popup.list") { _ ->
            JSONObject().put("items", arr(s.seed.getJSONArray("popups").objects().map {
                actJson(it, it.getInt("position")).put("cancel_rect", JSONArray(listOf(0.85, 0.0, 1.0, 0.15))).put("confirm_rect", JSONArray(listOf(0.0, 0.15, 1.0, 1.0)))
            }))
        }
        route("popup.adsense") { r ->
            val pos = r.int("pop_position")
            val items = s.seed.getJSONArray("popups").objects().filter { it.getInt("position") == pos }.map { actJson(it, pos) }
            JSONObject().put("list", arr(items)).put("total", items.size)
        }
        route("system.warn") { r ->
            val unread = r.userOrNull?.messages?.filter { !it.read }.orEmpty()
            JSONObject().put("id", unread.lastOrNull()?.id ?: 0).put("title", "Messages")
                .put("desc", "You have ${unread.size} unread messages").put("url", "app://messages").put("group_id", 0)
                .put("start_time", now()).put("end_time", now() + 86400).put("update_time", now()).put("pop_position", 19)
                .put("pop_type", 0).put("pop_relation_id", 0).put("image", "").put("cancel_rect", "").put("confirm_rect", "").put("type", 0)
        }
        route("version.update_tips") { r ->
            val v = s.seed.getJSONObject("app_version")
            val client = r.headers["x-app-version"] ?: v.getString("version")
            JSONObject().put("version", v.getString("version")).put("version_code", v.getInt("code"))
                .put("need_update", older(client, v.getString("version"))).put("force_update", false).put("tips", v.getString("tips")).put("url", "")
        }

        // Home, channels, recommendations
        // The first channel is the home feed, which the app lists itself as "Featured".
        route("index.channelList") { _ ->
            JSONObject().put("list", arr(s.seed.getJSONArray("channels").objects().drop(1).map {
                JSONObject().put("channel_id", it.getString("id")).put("name", it.getString("name"))
            }))
        }
        route("recommend.index2") { r -> arr(sections(r)) }
        route("channel.index", "item_recommend.index") { r ->
            val ch = channel(r.str("channel_id", "featured"))
            val list = if (r.param("id") != null) sections(r).filter { it.getInt("id") == r.int("id") } else sections(r, ch.getJSONArray("books").ints())
            JSONObject().put("list", arr(list)).put("banner", JSONArray()).put("channel_id", ch.getString("id")).put("title", ch.getString("name"))
        }
        route("index.updateBookList", "index.guessyoulike") { r ->
            val ids = channel(r.str("channel_id", "featured")).getJSONArray("books").ints()
            val list = ids.mapNotNull { s.books[it] }.map { s.bookJson(it, r.userOrNull) }.page(r.int("offset"), r.int("limit", 10))
            if (r.path == "index.guessyoulike") arr(list) else JSONObject().put("list", arr(list)).put("total", ids.size)
        }
        route("index.quickentry") { _ ->
            JSONObject().put("list", arr(s.genres.map { JSONObject().put("id", it.getInt("id")).put("name", it.getString("name")).put("url", "app://genre/${it.getInt("id")}") }))
        }
        route("recommend.get", "book.hot_list", "book.similar_hot_unread") { r ->
            val exclude = r.int("book_id")
            val limit = r.int("num", r.int("limit", 6))
            val list = s.books.values.filter { it.id != exclude && (r.userOrNull?.readLogs?.containsKey(it.id) != true || r.path != "book.similar_hot_unread") }
                .sortedByDescending { it.reads }.take(limit)
            JSONObject().put("name", "Recommended").put("title", "Books you may like").put("books", arr(list.map { s.bookJson(it, r.userOrNull) })).put("list", arr(list.map { s.bookJson(it, r.userOrNull) }))
        }
        route("recommend.get_more", "recommend.discoun_book") { r ->
            val id = r.param("tj_id")?.toIntOrNull() ?: r.int("id")
            val section = sections(r).firstOrNull { it.getInt("id") == id } ?: throw ApiFailure(4010, "No recommendation $id", 404)
            if (r.path != "recommend.discoun_book") return@route section
            // The discount zone pages its books from next_id, limit at a time.
            val books = section.getJSONArray("books").objects()
            val from = r.str("next_id").toIntOrNull() ?: 0
            val page = books.page(from, r.int("limit", 20))
            section.put("books", arr(page)).put("total", books.size).put("next_id", from + page.size)
        }
        route("recommend.get_with_content") { r ->
            val all = s.books.values.filter { it.id != r.int("book_id") }
            val others = all.page(r.int("offset"), r.int("limit", 3))
            val first = others.firstOrNull() ?: throw ApiFailure(4010, "Nothing to recommend", 404)
            val n = r.int("chapter_limit", 1)
            s.bookJson(first, r.userOrNull).put("cover", s.cover(first)).put("intro", first.intro).put("chapter_count", first.chapters.size)
                .put("free_chapters", first.chapters.count { it.price == 0 }).put("score", first.score)
                .put("chapters", arr(first.chapters.filter { it.price == 0 }.take(n).map { s.chapterJson(it, null, it.text).put("chapter_name", it.title) })).put("total_pages", all.size)
        }
        route("recommend.tag_group_list") { _ ->
            JSONObject().put("groups", arr(s.genres.map { g ->
                JSONObject().put("title", g.getString("name")).put("items", arr(g.getJSONArray("tags").strings().mapIndexed { i, t ->
                    JSONObject().put("id", g.getInt("id") * 100 + i).put("name", t).put("cover", "").put("intro", "${s.books.values.count { t in it.tags }} books")
                }))
            }))
        }
        route("bookRank.list") { _ ->
            JSONObject().put("tabs", arr(s.seed.getJSONArray("rankings").objects().map { t ->
                JSONObject().put("rank_type_id", t.getInt("type_id")).put("rank_type_title", t.getString("title"))
                    .put("rank_list", arr(t.getJSONArray("ranks").objects().map { JSONObject().put("rank_id", it.getInt("id")).put("rank_title", it.getString("name")).put("data_type", 0) }))
            }))
        }
        route("bookRank.book_list") { r ->
            val list = ranked(r.str("rank_id")).mapIndexed { i, b ->
                s.bookJson(b, r.userOrNull).put("cover", s.cover(b)).put("score", b.score).put("tags", b.tags.joinToString(",")).put("sort", "${i + 1}")
            }
            val limit = r.int("limit", 20)
            JSONObject().put("list", arr(list.page((r.int("page", 1) - 1) * limit, limit))).put("total", list.size)
        }

        // Books and chapters
        route("book.show") { r -> s.bookJson(s.book(r.int("book_id")), r.userOrNull) }
        route("book.batch") { r -> books(bodyInts(r, "ids", "book_ids"), r) }
        route("book.getBookInfoByBookLastPage") { r ->
            val b = s.book(r.int("book_id"))
            val log = r.userOrNull?.readLogs?.get(b.id)
            JSONObject().put("code", 0).put("desc", "").put("data", JSONObject().put("book_id", b.id).put("chapter_id", log?.chapterId ?: b.chapters.first().id)
                .put("chapter_position", log?.position ?: 0).put("index_position", b.chapters.indexOfFirst { it.id == log?.chapterId }.coerceAtLeast(0)))
        }
        route("book.extention") { r ->
            val b = s.book(r.int("book_id"))
            val next = s.books.values.firstOrNull { it.authorId == b.authorId && it.id > b.id }
            JSONObject().put("is_new_book", next != null).put("book_id", next?.id ?: 0).put("book", next?.let { s.bookJson(it) } ?: JSONObject.NULL)
        }
        route("book.user_score") { r ->
            val id = r.int("book_id")
            val all = s.users.values.mapNotNull { it.scores[id] }
            val mine = r.userOrNull?.scores?.get(id)
            JSONObject().put("book_id", id).put("score_num", all.size)
                .put("translation_quality", mine?.first ?: 0).put("story_development", mine?.second ?: 0)
                .put("average", if (all.isEmpty()) s.book(id).score else all.map { if (it.first == 0) it.second.toDouble() else (it.first + it.second) / 2.0 }.average())
        }
        route("score.post") { r ->
            val q = r.int("translation_quality"); val d = r.int("story_development")
            if (q !in 0..5 || d !in 1..5) throw ApiFailure(6101, "Scores go from 1 to 5")
            r.user.scores[r.int("score_target")] = q to d
            ok()
        }
        route("book.free_info") { r ->
            val b = s.book(r.int("book_id"))
            JSONObject().put("book_id", b.id).put("end_time", 0).put("text", "First ${b.chapters.count { it.price == 0 }} chapters free")
        }
        route("book.userFreeChapters") { r ->
            val b = s.book(r.int("book_id"))
            pagination(b.chapters.filter { s.isUnlocked(r.userOrNull, it) }.map {
                JSONObject().put("chapter_id", it.id).put("chapter_name", it.title).put("book_id", b.id).put("book_name", b.name)
                    .put("status", 1).put("price", it.price).put("unlock_time", 0).put("lock_type", if (it.price > 0) 1 else 0)
            }, 0, 100)
        }
        route("book.simple_chapters") { r ->
            val b = s.book(r.pathArgs[0].toInt())
            val list = b.chapters.map { s.chapterJson(it, r.userOrNull, null).apply { remove("content") } }
            JSONObject().put("book_id", b.id).put("total", list.size).put("chapters", arr(if (r.int("sort") == 1) list.reversed() else list))
        }
        route("chapter2") { r ->
            val b = s.book(r.pathArgs[0].toInt())
            chapterState(r, b, s.chapter(b.id, r.pathArgs[1].toInt()))
        }
        route("chapter.reserve") { r ->
            val c = s.chapter(r.int("book_id"), r.int("chapter_id"))
            r.user.reserved += c.id
            JSONObject().put("code", 1).put("message", "Chapter reserved")
        }
        route("chapter.ordered") { r ->
            val b = s.book(r.int("book_id"))
            JSONObject().put("ids", JSONArray(b.chapters.filter { it.price > 0 && it.id in r.user.unlocked }.map { it.id })).put("permanent", false).put("expire_time", 0)
        }
        fun batchTargets(r: Req): List<ServerState.Chapter> {
            val b = s.book(r.int("book_id"))
            (r.body as? JSONObject)?.optJSONArray("chapter_ids")?.ints()?.takeIf { it.isNotEmpty() }?.let { ids ->
                return b.chapters.filter { it.id in ids && !s.isUnlocked(r.userOrNull, it) }
            }
            val from = r.param("begin_chapter_id")?.toIntOrNull()?.let { id -> b.chapters.indexOfFirst { it.id == id } }?.coerceAtLeast(0) ?: 0
            val n = r.int("chapter_num", r.int("count", b.chapters.size)).let { if (it < 0) b.chapters.size else it }
            return b.chapters.drop(from).filter { !s.isUnlocked(r.userOrNull, it) }.take(n)
        }
        route("chapter.batch_tips") { r ->
            val u = r.user
            val left = batchTargets(r)
            val price = left.sumOf { it.price }
            val discount = if (left.size >= 10) 0.9 else 1.0
            JSONObject().put("start_chapter_title", left.firstOrNull()?.title ?: "").put("end_chapter_title", left.lastOrNull()?.title ?: "")
                .put("count", left.size).put("price", price).put("discount_price", Math.round(price * discount)).put("dedicated_premium", u.dedicatedPremium)
                .put("discount", discount).put("discount_text", if (discount < 1) "10% off" else "")
        }
        route("chapter.download_batch_list") { r ->
            val u = r.user
            val b = s.book(r.int("book_id"))
            val left = b.chapters.drop(b.chapters.indexOfFirst { it.id == r.int("begin_chapter_id") }.coerceAtLeast(0))
            val options = listOf(1, 5, 10, -1).map { n -> left.take(if (n < 0) left.size else n) }.filter { it.isNotEmpty() }.distinctBy { it.size }
            val items = arr(options.map { c ->
                val price = c.filter { !s.isUnlocked(u, it) }.sumOf { it.price }
                val real = Math.round(price * (if (c.size >= 10) 0.9 else 1.0)).toInt()
                JSONObject().put("count", c.size).put("chapter_num", c.size).put("chapter_id", c.last().id).put("unlock_count", c.count { !s.isUnlocked(u, it) }).put("chapter_title", c.first().title)
                    .put("chapter_code_desc", "${c.first().index}-${c.last().index}").put("origin_price", price).put("real_price", real)
                    .put("if_discount_price", if (real < price) 1 else 0).put("discount", if (price == 0) 1.0 else real.toDouble() / price)
                    .put("discount_relief", if (real < price) "-${price - real}" else "")
            })
            JSONObject().put("balance", s.balanceJson(u)).put("items", items).put("list", items).put("total", left.size)
                .put("next_token", 0).put("selected_count", options.firstOrNull()?.size ?: 0)
        }
        route("chapter.batch2", "chapter.batch3") { r ->
            val u = r.user
            val targets = batchTargets(r)
            val price = Math.round(targets.sumOf { it.price } * (if (targets.size >= 10) 0.9 else 1.0)).toInt()
            if (targets.isEmpty()) throw ApiFailure(9010, "Nothing left to unlock")
            if (!s.debit(u, r.int("book_id"), targets.first().id, price, targets.map { it.id })) throw ApiFailure(9006, "Not enough balance to unlock ${targets.size} chapters")
            u.unlocked += targets.map { it.id }
            JSONObject().put("unlocked", JSONArray(targets.map { it.id })).put("balance", s.balanceJson(u))
        }
        route("user.batch_detail") { r ->
            val u = r.user
            val b = s.book(r.int("book_id"))
            // One batch unlock (parent_id = its record id) lists the chapters it unlocked.
            val cost = u.costs.firstOrNull { it.bookId == b.id && it.id == r.int("parent_id") } ?: throw ApiFailure(4006, "No such unlock record")
            arr(cost.chapterIds.page(r.int("offset"), 20).map { id ->
                val c = b.chapters.first { it.id == id }
                JSONObject().put("id", c.id).put("chapter_id", c.id).put("chapter_count", 1).put("price", c.price).put("discount", 0).put("title", c.title)
            })
        }
        route("report.tortBookUrl") { r ->
            val b = s.book(r.int("book_id"))
            arr(listOf(JSONObject().put("book_id", b.id).put("book_name", b.name).put("report_reason", "http://127.0.0.1:${LocalServer.port}/h5/copyright_complaint?book_id=${b.id}").put("report_time", 0)))
        }

        // Library and history
        route("bookshelf.pull") { r -> shelfPull(r.user) }
        route("bookshelf.sync") { r ->
            val u = r.user
            val b = r.body
            val entries = (b as? JSONArray ?: (b as? JSONObject)?.let { o -> o.keys().asSequence().firstNotNullOfOrNull { o.optJSONArray(it) } })?.objects() ?: emptyList()
            u.shelf.clear(); u.folders.clear()
            entries.forEach { e ->
                val items = e.optJSONArray("items")
                if (items == null) {
                    u.shelf[e.getString("tid")] = ServerState.ShelfItem(e.getString("tid"), e.optDouble("order", 0.0).toFloat(), e.optDouble("order_file", 0.0).toFloat(), e.optInt("top"), "")
                } else {
                    u.folders[e.getString("tid")] = ServerState.Folder(e.getString("tid"), e.optString("name"), e.optDouble("order", 0.0).toFloat(), e.optInt("top"))
                    items.objects().forEach { i ->
                        u.shelf[i.getString("tid")] = ServerState.ShelfItem(i.getString("tid"), i.optDouble("order", 0.0).toFloat(), i.optDouble("order_file", 0.0).toFloat(), i.optInt("top"), e.getString("tid"))
                    }
                }
            }
            shelfPull(u)
        }
        route("bookshelf.save") { r ->
            val u = r.user
            val tid = r.str("tid")
            if (r.int("status", 1) == 0) u.shelf.remove(tid) else {
                s.book(tid.toIntOrNull() ?: 0)
                u.shelf[tid] = ServerState.ShelfItem(tid, r.str("order").toFloatOrNull() ?: now().toFloat(),
                    r.str("order_file").toFloatOrNull() ?: 0f, r.int("top"), r.str("parent_tid").takeIf { it != "0" }.orEmpty())
            }
            ok()
        }
        route("readlog.batchsave") { r ->
            val u = r.user
            val items = bodyList(r, "ids", "data").map { it.split('_').map { p -> p.toIntOrNull() ?: 0 } }
            items.forEach { (bookId, chapterId, progress) ->
                s.chapter(bookId, chapterId)
                u.readLogs.remove(bookId)
                u.readLogs[bookId] = ServerState.ReadLog(bookId, chapterId, progress, now())
            }
            ok("${items.size} saved")
        }
        route("readlog.pull") { r ->
            val u = r.user
            pagination(u.readLogs.values.sortedByDescending { it.time }.map { readLogJson(it) }, r.str("next_offset").toIntOrNull() ?: 0, r.int("limit", 20))
        }
        route("readlog.get") { r ->
            r.user.readLogs[r.int("book_id")]?.let { readLogJson(it) } ?: JSONObject().put("id", 0).put("book_id", r.int("book_id")).put("status", 0)
        }
        route("readlog.delete") { r -> bodyInts(r, "ids", "book_ids").forEach { r.user.readLogs.remove(it) }; ok() }
        route("report.reading") { r ->
            val u = r.user
            val sec = r.int("during")
            if (sec < 0) throw ApiFailure(6201, "Negative reading time")
            u.readingSeconds += sec
            JSONObject().put("total", u.readingSeconds).put("today", u.readingSeconds)
        }

        // Money
        route("charge.list") { _ ->
            JSONObject().put("products", arr(s.seed.getJSONArray("products").objects().map { productJson(it) })).put("banner", JSONObject.NULL)
        }
        route("charge.info_by_product_id") { r ->
            productJson(s.seed.getJSONArray("products").objects().firstOrNull { it.getString("id") == r.str("product_id") } ?: throw ApiFailure(7001, "Unknown product"))
        }
        route("charge.channel_pay_list") { _ ->
            JSONObject().put("channels", arr(listOf(JSONObject().put("channel_code", "googleplay").put("name", "Google Play"))))
                .put("products", arr(s.seed.getJSONArray("products").objects().map { productJson(it) })).put("title", "Top up").put("has_more", false)
        }
        route("charge.toStayPopup") { r ->
            val first = s.seed.getJSONArray("products").getJSONObject(0)
            productJson(first).put("should_retain", r.user.orders.none { it.paid }).put("message", "First top-up bonus").put("name", "First top-up")
                .put("channel", "googleplay").put("start_time", now()).put("end_time", now() + 86400).put("status", 1).put("type", 1)
        }
        route("order.create") { r ->
            val u = r.user
            val pid = r.str("product_id")
            s.seed.getJSONArray("products").objects().firstOrNull { it.getString("id") == pid } ?: throw ApiFailure(7001, "Unknown product $pid")
            val o = ServerState.Order(s.nextId(), pid, r.str("book_id"), r.str("channel_code"))
            u.orders += o
            orderJson(o)
        }
        route("charge.google", "charge.huawei") { r ->
            credit(r.user, r.str("product_id"), r.str("order_id"), r.str("purchase_token"))
        }
        route("user.charge") { r ->
            arr(r.user.orders.filter { it.paid }.page(r.int("offset"), r.int("limit")).map { o ->
                val p = s.seed.getJSONArray("products").objects().first { it.getString("id") == o.productId }
                JSONObject().put("order_fee", p.getDouble("price")).put("order_coin", p.getInt("coin")).put("order_premium", p.getInt("premium"))
                    .put("product_name", p.optString("title", "${p.getInt("coin")} Coins")).put("channel_name", o.channel).put("currency_code", p.getString("currency"))
            })
        }
        route("user.cost_list") { r ->
            val u = r.user
            arr(u.costs.groupBy { it.bookId }.entries.toList().page(r.int("offset"), r.int("limit")).map { (id, cs) ->
                val b = s.book(id)
                s.bookJson(b).put("coin", cs.sumOf { it.coin }).put("premium", cs.sumOf { it.premium }).put("chapter_count", cs.sumOf { it.chapterIds.size })
                    .put("total_count", b.chapters.count { it.price > 0 }).put("unlocked_count", b.chapters.count { s.isUnlocked(u, it) && it.price > 0 })
                    .put("time", cs.last().time).put("cover", s.cover(b)).put("status", b.status).put("chapter_id", cs.last().chapterId)
                    .put("chapter_title", b.chapters.firstOrNull { it.id == cs.last().chapterId }?.title ?: "")
            })
        }
        route("user.cost_detail") { r ->
            arr(r.user.costs.filter { it.bookId == r.int("book_id") }.page(r.int("offset"), r.int("limit")).map {
                JSONObject().put("id", it.id).put("book_id", it.bookId).put("batch", if (it.chapterIds.size > 1) 1 else 0).put("chapter_id", it.chapterId).put("chapter_title", s.books[it.bookId]?.chapters?.firstOrNull { c -> c.id == it.chapterId }?.title ?: "")
                    .put("coin", it.coin).put("premium", it.premium).put("time", it.time)
            })
        }
        route("user.premium") { r ->
            val u = r.user
            // Spending takes premium from the oldest grants first, so the newest keep what is left.
            var spent = u.premiumGrants.sumOf { it.second } - u.premium
            val rows = u.premiumGrants.mapIndexed { i, (time, amount, type) ->
                val used = minOf(spent, amount).also { spent -= it }
                JSONObject().put("id", i + 1).put("premium", amount).put("remain", amount - used).put("create_time", time)
                    .put("dateline", time + PREMIUM_DAYS * 86400).put("type", type).put("status", if (amount - used > 0) 1 else 2)
            }.reversed()
            val limit = r.int("limit", 15)
            arr(rows.page(r.int("offset"), limit))
        }
        route("user.syncCostData") { r -> r.user; ok() }
        route("myvip.detail") { r ->
            val vip = r.user.vipUntil > now()
            JSONObject().put("vip_level", if (vip) 1 else 0).put("is_vip", vip).put("active", vip).put("end_time", if (vip) r.user.vipUntil.toString() else "").put("user_id", r.user.id)
        }
        route("vip.pick_daily_premium", "vip.pick_daily_premium2") { r ->
            val u = r.user
            if (u.vipUntil <= now()) throw ApiFailure(8201, "Daily premium is for VIP members")
            if (u.vipPicks.lastOrNull() == today()) throw ApiFailure(8202, "Today's VIP premium was already received")
            u.vipPicks += today()
            s.grantPremium(u, u.vipDailyPremium, "VIP daily premium")
            JSONObject().put("reward", u.vipDailyPremium.toString()).put("premium_name", "premium").put("has_received", true).put("desc", "VIP daily premium")
        }

        // Rewards
        route("sign.continued_list") { r -> signList(r.user) }
        route("sign.continued2") { r ->
            val u = r.user
            if (u.signDays.lastOrNull() == today()) throw ApiFailure(8301, "Already checked in today")
            u.signDays += today()
            val streak = signList(u).getInt("continued_days")
            val rewards = s.seed.getJSONArray("sign_rewards").ints()
            s.grantPremium(u, rewards[(streak - 1) % rewards.size], "Check-in reward")
            signList(u).put("premium", rewards[(streak - 1) % rewards.size]).put("books", books(s.books.keys.take(3), r))
                .put("recommends", JSONObject().put("id", 0).put("books", books(s.books.keys.take(3), r)))
        }
        route("charge.task_list") { r ->
            val list = taskList(r.user).map { it.put("url", "http://127.0.0.1:${LocalServer.port}/h5/task_${it.getInt("id")}") }
            val from = r.str("next_id").toIntOrNull() ?: 0
            val page = list.page(from, r.int("limit", 20))
            JSONObject().put("list", arr(page)).put("total", list.size).put("next_id", from + page.size)
        }
        route("welfare.daily_new_reuse") { r -> JSONObject().put("list", arr(taskList(r.user))) }
        route("task.finish", "task.finish_reuse", "task.view_ads") { r -> finishTask(r.user, r.int("id")) }
        route("welfare.receive", "welfare.receive_reuse") { r ->
            val ids = bodyInts(r, "ids").ifEmpty { listOf(r.int("id")) }
            ids.forEach { finishTask(r.user, it) }
            ok()
        }
        route("user.getUserPrizeListByPack") { r -> arr(s.seed.getJSONArray("gifts").objects().map { JSONObject().put("id", it.getInt("id")).put("prize_id", it.getInt("id")).put("name", it.getString("name")).put("image", "http://127.0.0.1:${LocalServer.port}/img/gift/${it.getInt("id")}.png").put("price", it.getInt("price")).put("num", r.user.balance / it.getInt("price")) }) }
        route("event.bookLastPageGetPremiumActivity") { r ->
            val b = s.book(r.int("book_id"))
            val claimed = r.userOrNull?.prizes?.contains(b.id) == true
            JSONObject().put("code", 0).put("desc", if (claimed) "Already claimed" else "Finish the book to claim $LAST_PAGE_PRIZE premium")
                .put("data", JSONObject()
                    .put("book", JSONObject().put("book_cover", s.cover(b).getString("vert")).put("book_id", b.id).put("book_name", b.name)
                        .put("subclass_name", s.genres.first { it.getInt("id") == b.genre }.getString("name")).put("book_score", b.score))
                    .put("event", JSONObject().put("event_id", b.id).put("prize_id", 1).put("premium", LAST_PAGE_PRIZE).put("status", if (claimed) 1 else 0)
                        .put("coupon_id", 1).put("coupon_event_id", b.id).put("receive_num", if (claimed) 1 else 0)))
        }
        route("event.getBookLastPageGetPremiumPrize") { r ->
            val u = r.user
            val b = s.book(r.int("event_id"))
            if (u.readLogs[b.id]?.chapterId != b.chapters.last().id) throw ApiFailure(8401, "Read to the last chapter first")
            if (!u.prizes.add(b.id)) throw ApiFailure(8402, "Prize already claimed")
            s.grantPremium(u, LAST_PAGE_PRIZE, "End of book prize")
            ok("+$LAST_PAGE_PRIZE premium")
        }

        // Gifts
        route("book.reward2") { r ->
            val u = r.user
            val g = gift(r.int("prize_id"))
            val b = s.book(r.int("book_id"))
            if (!s.debit(u, b.id, 0, g.getInt("price"))) throw ApiFailure(9006, "Not enough balance for ${g.getString("name")}")
            u.giftsSent += Triple(b.id, g.getInt("id"), g.getInt("price").toLong())
            s.balanceJson(u)
        }
        route("reward.reward_rank", "reward.ranking") { r ->
            val bookId = r.int("book_id")
            val list = fans(bookId)
            val mine = list.indexOfFirst { it.getInt("user_id") == r.userOrNull?.id }
            val gifts = s.users.values.sumOf { u -> u.giftsSent.count { it.first == bookId } }
            JSONObject().put("list", arr(list.take(r.int("limit", 3)))).put("rewards", arr(list.take(r.int("limit", 3)))).put("rank", mine + 1).put("total", list.size)
                .put("reward_num", gifts).put("fuzzy_reward_num", gifts.toString())
        }
        route("reward.history") { r ->
            val id = r.int("book_id")
            arr(s.users.values.flatMap { u -> u.giftsSent.filter { it.first == id }.map { u to it } }.page(r.int("offset"), r.int("limit")).map { (u, g) ->
                JSONObject().put("user_id", u.id).put("nick", u.nick).put("prize_id", g.second).put("name", gift(g.second).getString("name")).put("value", g.third)
            })
        }

        // Comments, reports, feedback
        route("comment.whatParagraph") { r ->
            val counts = s.comments.filter { it.chapterId == r.int("chapter_id") && it.paragraph >= 0 }.groupingBy { it.paragraph.toString() }.eachCount()
            JSONObject(counts as Map<*, *>)
        }
        route("comment.list") { r ->
            val chapter = r.param("chapter_id")?.toIntOrNull()
            val paragraph = r.param("paragraph")?.toIntOrNull()
            val list = s.comments.filter {
                it.bookId == r.int("book_id") && it.parentId == r.int("parent_id") && (chapter == null || it.chapterId == chapter) &&
                    (paragraph == null || it.paragraph == paragraph)
            }.let { l -> if (r.int("sort") == 1) l.sortedByDescending { it.likes.size } else l.sortedByDescending { it.time } }.map { c ->
                commentJson(c, r).apply { if (r.int("with_reply") == 1) put("reply_list", JSONArray(s.comments.filter { it.parentId == c.id }.map { commentJson(it, r) })) }
            }
            pagination(list, r.int("offset"), r.int("limit"))
        }
        route("comment.save") { r ->
            val text = (r.param("content") ?: r.param("comment_content")).orEmpty().trim()
            if (text.isEmpty()) throw ApiFailure(6301, "Comment is empty")
            val bookId = listOf("book_id", "comment_target", "target_id", "id").firstNotNullOf { r.param(it)?.toIntOrNull() ?: if (it == "id") 0 else null }
            s.book(bookId)
            val chapter = listOf("chapter_id", "cid").firstNotNullOfOrNull { r.param(it)?.toIntOrNull() } ?: 0
            val parent = listOf("parent_id", "cpid", "comment_parent_id").firstNotNullOfOrNull { r.param(it)?.toIntOrNull() } ?: 0
            val c = ServerState.Comment(s.nextId(), r.user.id, bookId, chapter, r.int("paragraph_id", r.int("paragraph", -1)), text, parent)
            s.comments += c
            s.users[s.comments.firstOrNull { it.id == parent }?.userId]?.takeIf { it.id != r.user.id }
                ?.messages?.add(ServerState.Message(s.nextId(), 3, "New reply", "${r.user.nick} replied: $text"))
            JSONObject().put("id", c.id).put("message", "Comment posted").put("comment_data", commentJson(c, r))
        }
        route("comment.delete") { r ->
            val c = s.comments.firstOrNull { it.id == r.int("comment_id") } ?: throw ApiFailure(6302, "No such comment", 404)
            if (c.userId != r.user.id) throw ApiFailure(6303, "Only the author can delete this comment", 403)
            s.comments.removeAll { it.id == c.id || it.parentId == c.id }
            ok()
        }
        route("comment.vote") { r ->
            val c = s.comments.firstOrNull { it.id == r.int("comment_id") } ?: throw ApiFailure(6302, "No such comment", 404)
            if (r.str("vote_type", "give") == "cancel") c.likes.remove(r.user.id) else c.likes.add(r.user.id)
            ok("${c.likes.size} likes")
        }
        route("comment.complaint_save") { r ->
            r.user
            s.comments.firstOrNull { it.id == r.int("comment_id") } ?: throw ApiFailure(6302, "No such comment", 404)
            JSONObject().put("result", JSONObject().put("code", 1).put("message", "Report received"))
        }
        route("complaint.submit_save") { r ->
            val c = s.chapter(r.int("book_id"), r.int("chapter_id"))
            r.user.shielded += c.bookId to c.id
            JSONObject().put("result", JSONObject().put("code", 1).put("message", "Report received"))
        }
        route("complaint.user_shield_list") { r ->
            JSONObject().put("list", arr(r.user.shielded.map { JSONObject().put("book_id", it.first).put("chapter_id", it.second) }))
        }
        route("report.adid") { r ->
            r.user.adid = r.str("adid").ifEmpty { throw ApiFailure(6005, "Missing advertising id") }
            ok()
        }
        route("report.book_content", "feedback.add_chapter_error", "report.error_submit", "report.app_id", "report.ad_convert", "firebase.upload_id") { r ->
            r.userOrNull?.messages?.takeIf { r.path == "report.book_content" }?.add(ServerState.Message(s.nextId(), 1, "Report received", "Thanks, we will check chapter ${r.str("chapter_id")}."))
            ok()
        }
        route("feedback.add") { r ->
            val u = r.user
            val text = r.str("feed_content").trim()
            if (text.isEmpty()) throw ApiFailure(6401, "Feedback is empty")
            u.feedbacks += ServerState.Feedback(s.nextId(), r.int("parent_id"), r.int("feed_class"), text, r.form.count { it.value.startsWith("file:") })
            ok()
        }
        route("feedback.my_feedback_list") { r ->
            arr(r.user.feedbacks.filter { it.parentId == 0 }.page(r.int("offset"), r.int("limit")).map {
                JSONObject().put("feed_id", it.id).put("feed_content", it.content).put("feed_class", it.feedClass).put("add_time", it.time)
                    .put("reply_num", r.user.feedbacks.count { f -> f.parentId == it.id })
            })
        }
        route("feedback.detail") { r ->
            val id = r.int("feed_id")
            arr(r.user.feedbacks.filter { it.id == id || it.parentId == id }.map {
                JSONObject().put("user_feed", JSONObject().put("feed_id", it.id).put("feed_content", it.content).put("pic_num", it.pics).put("add_time", it.time))
            })
        }

        // Messages
        route("siteMessage.getList") { r ->
            // Type 2 is the overview of every kind; 1 system, 3 comment replies, 4 followed authors.
            val list = r.user.messages.filter { r.int("type") == 2 || it.type == r.int("type") }.sortedByDescending { it.time }
            JSONObject().put("type_list", arr(listOf(2 to "All", 1 to "System", 3 to "Comments", 4 to "Follows").map { (t, name) -> JSONObject().put("type", t).put("name", name).put("show", true).put("unread_num", r.user.messages.count { (t == 2 || it.type == t) && !it.read }).put("checked", if (t == r.int("type")) 1 else 0) }))
                .put("list", arr(list.page(r.int("offset"), r.int("limit")).map {
                    JSONObject().put("id", it.id).put("title", it.title).put("content", it.content).put("deep_link", "").put("image", "").put("data_type", it.type)
                        .put("data_id", 0).put("read_status", if (it.read) 1 else 0).put("create_time", it.time).put("end_time", 0)
                }))
        }
        route("siteMessage.batchRead") { r -> val ids = bodyInts(r, "ids"); r.user.messages.filter { it.id in ids }.forEach { it.read = true }; ok() }
        route("siteMessage.allRead") { r -> r.user.messages.filter { r.int("type") == 2 || it.type == r.int("type") }.forEach { it.read = true }; ok() }
        route("siteMessage.batchDelete") { r -> val ids = bodyInts(r, "ids"); r.user.messages.removeAll { it.id in ids }; ok() }

        // Ads and preferences
        route("ads.reward") { r ->
            val u = r.user
            val used = u.adRewards.count { it == today() }
            if (used >= AD_REWARDS_PER_DAY) throw ApiFailure(8501, "No more ad rewards today")
            u.adRewards += today()
            s.grantPremium(u, AD_REWARD, "Ad reward")
            JSONObject().put("type", 1).put("title", "Ad reward").put("content", "+$AD_REWARD premium").put("reward", AD_REWARD).put("premium", u.premium).put("left", AD_REWARDS_PER_DAY - used - 1).put("ad_pos", r.int("ad_pos"))
                .put("reward_name", "premium").put("reward_value", AD_REWARD).put("reward_count", 1).put("reward_desc", "+$AD_REWARD premium").put("rewarded", true).put("reward_message", "Ad reward")
        }
        route("prefer.reading_list") { r ->
            val sections = bodyInts(r, "sections").ifEmpty { listOf(1) }
            JSONObject().put("list", arr(s.genres.map { g ->
                JSONObject().put("id", g.getInt("id")).put("name", g.getString("name")).put("checked", g.getInt("id") in r.userOrNull?.prefers.orEmpty())
                    .put("books", books(s.books.values.filter { it.genre == g.getInt("id") && it.section in sections }.map { it.id }, r))
            }))
        }
        route("prefer.save", "prefer.reading_save") { r ->
            val u = r.user
            u.prefers.clear()
            u.prefers += bodyInts(r, "ids", "prefers", "tags")
            ok()
        }
        route("prefer.upload") { r ->
            val u = r.user
            val items = (r.body as? JSONObject)?.optJSONArray("prefers")
            if (items != null) for (i in 0 until items.length()) u.prefers += items.getJSONObject(i).getInt("id")
            ok()
        }
        route("user_action.dialog") { r ->
            r.user
            val pages = s.seed.getJSONArray("action_dialogs").objects().groupBy { it.getString("page") }
            JSONObject().put("time", now() + 3600).put("show_dialog", JSONObject().apply {
                pages.forEach { (page, list) ->
                    put(page, JSONObject().put("auto_read", list.any { it.getBoolean("auto_read") })
                        .put("detail", JSONObject().apply { list.filter { !it.getBoolean("auto_read") }.forEach { put(it.getString("position"), actionJson(it)) } }))
                }
            })
        }
        route("user_action.pop") { r ->
            r.user
            JSONObject().apply {
                s.seed.getJSONArray("action_dialogs").objects().filter { it.getString("page") == r.str("pop_position") }
                    .forEach { put(it.getString("position"), actionJson(it)) }
            }
        }

        // Search
        route("search.hot_words") { _ -> JSONObject().put("list", JSONArray(s.seed.getJSONArray("hot_words").strings())) }
        route("search.hot_books") { r ->
            val list = s.books.values.sortedByDescending { it.reads }.take(3).map { s.bookJson(it, r.userOrNull) }
            JSONObject().put("data", arr(listOf(JSONObject().put("title", "Trending").put("subtitle", "").put("books", arr(list))))).put("background_img", "")
        }
        route("book.same_author_books") { r ->
            val b = s.book(r.int("book_id"))
            arr(s.books.values.filter { it.authorId == b.authorId && (it.id != b.id || r.int("is_get_current_book") == 1) }.map { s.bookJson(it, r.userOrNull) })
        }
        route("search.author_books") { r ->
            val limit = r.int("limit", 20)
            arr(s.books.values.filter { it.authorId in r.user.follows }.map { s.bookJson(it, r.user) }.page((r.int("page", 1) - 1) * limit, limit))
        }
        route("search.index", "search.filter", "search.by_name") { r ->
            val q = (r.param("keyword") ?: r.param("book_name") ?: r.param("q")).orEmpty().trim().lowercase()
            // Section ids this server holds no book under are ignored.
            val sections = r.str("section").split(',').mapNotNull { it.trim().toIntOrNull() }
                .filter { id -> s.books.values.any { it.section == id || it.genre == id } }
            fun matches(b: ServerState.Book) = when {
                q.isEmpty() -> r.path == "search.filter" || r.param("gallery_id") != null || r.param("genre_id") != null
                r.path == "search.by_name" -> b.name.lowercase().contains(q)
                else -> listOf(b.name, b.intro, s.authors.getValue(b.authorId).getString("name")).any { it.lowercase().contains(q) } || b.tags.any { it.contains(q) }
            }
            val found = s.books.values.filter { b ->
                matches(b) && (sections.isEmpty() || b.section in sections || b.genre in sections) && (r.param("gallery_id") == null || r.str("gallery_id") in b.tags) &&
                    (r.param("genre_id") == null || b.genre == r.int("genre_id")) && (r.param("status_id") == null || b.status == r.int("status_id"))
            }.let { l ->
                when (SEARCH_SORTS.firstOrNull { it.first == r.int("sort_id") }?.third) {
                    "reads" -> l.sortedByDescending { it.reads }
                    "score" -> l.sortedByDescending { it.score }
                    "new" -> l.sortedByDescending { it.id }
                    else -> l.sortedByDescending { (if (it.name.lowercase().contains(q)) 1_000_000 else 0) + it.reads }
                }
            }
            val list = found.map { s.bookJson(it, r.userOrNull) }
            val size = r.int("limit", 20)
            val page = r.int("page")
            pagination(list, if (r.param("page") != null) page * size else r.int("offset"), size).put("page", page).put("keyword", q)
                .apply { if (r.param("page") != null) put("next", if ((page + 1) * size < list.size) page + 1 else JSONObject.NULL) }
                .put("filter", arr(listOf(JSONObject().put("title", "Genre").put("items", arr(s.genres.map { JSONObject().put("id", it.getInt("id")).put("name", it.getString("name")) })))))
                // The found books' tags, which gallery_id narrows to.
                .put("tags", arr(found.flatMap { it.tags }.distinct().mapIndexed { i, t -> JSONObject().put("id", i + 1).put("name", t) }))
                .put("statuses", arr(SEARCH_STATUSES.map { JSONObject().put("id", it.first).put("name", it.second) }))
                .put("sorts", arr(SEARCH_SORTS.map { JSONObject().put("id", it.first).put("name", it.second).put("key", it.third) }))
        }
        route("attribution.ndl") { r ->
            val pid = r.str("ndpid")
            val i = s.ndlClicks.indexOfLast { pid.isNotEmpty() && it.first == pid }
            JSONObject().put("data", if (i < 0) JSONObject().put("id", 0).put("type", 0).put("value", "")
                else JSONObject().put("id", i + 1).put("type", 1).put("value", "opomah://navigator/novel/detail/${s.ndlClicks[i].second}"))
        }
        route("share.info") { r ->
            val b = s.book(r.int("target_id"))
            r.userOrNull?.shared = true
            JSONObject().put("title", b.name).put("content", b.intro).put("link", "http://127.0.0.1:${LocalServer.port}/book/${b.id}?ndl_pid=${r.userOrNull?.id ?: 0}").put("img", s.cover(b).getString("vert"))
        }

        // Offline H5 packages: one package, the service terms page, dated when the server started.
        val h5Updated = now()
        route("h5.offline_list") { _ ->
            val url = "http://127.0.0.1:${LocalServer.port}/h5/service_terms"
            arr(listOf(JSONObject().put("name", "terms").put("url", url).put("update_time", h5Updated).put("size", 0)))
        }
    }

    companion object {
        const val LAST_PAGE_PRIZE = 10
        const val PREMIUM_DAYS = 7
        const val AD_REWARD = 5
        const val AD_REWARDS_PER_DAY = 3

        /** The book lists' filter options: book statuses (id, name), and orders (id, name, the field ordered by). */
        val SEARCH_STATUSES = listOf(1 to "Ongoing", 2 to "Completed")
        val SEARCH_SORTS = listOf(Triple(1, "Popular", "reads"), Triple(2, "Top rated", "score"), Triple(3, "Newest", "new"))

        fun older(a: String, b: String): Boolean {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
                if (d != 0) return d < 0
            }
            return false
        }

        /** `/v1/a.b` → `a.b`; `/v1/book/101/simple_chapters` → `book.simple_chapters` with args [101]. */
        fun routeOf(path: String): Pair<String, List<String>> {
            val parts = path.trim('/').removePrefix("v1").trim('/').split('/')
            val (args, names) = parts.partition { it.isNotEmpty() && it.all(Char::isDigit) }
            return names.filter { it.isNotEmpty() }.joinToString(".") to args
        }
    }
}
