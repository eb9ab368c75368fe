// The local server that stands in for the app's backend: JDK HttpServer on 127.0.0.1 (port 8787, or the
// system property local.server.port), answering the app's v1 routes from its own state (ServerState),
// seeded from stubs/server/seed.json. Tests and the launcher start it in-process with LocalServer.start();
// `main` runs it on its own.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import stubs.server.ServerState.Companion.objects
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/** An error answer: HTTP [status] with `{"code", "message", "desc"}`. */
class ApiFailure(val code: Int, message: String, val status: Int = 400) : RuntimeException(message)

class Req(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val body: Any?,
    val headers: Map<String, String>,
    val pathArgs: List<String>,
    private val state: ServerState,
) {
    fun param(name: String): String? =
        query[name] ?: form[name] ?: (body as? JSONObject)?.opt(name)?.takeIf { it != JSONObject.NULL }?.toString()

    fun int(name: String, default: Int = 0): Int = param(name)?.toDoubleOrNull()?.toInt() ?: default
    fun str(name: String, default: String = ""): String = param(name) ?: default

    val token: String?
        get() = (headers["authorization"] ?: headers["token"])?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }

    /** The signed-in user; an unknown or missing token is an expired session (5003). */
    val user: ServerState.User
        get() = userOrNull ?: throw ApiFailure(5003, "Login expired, please sign in again", 401)

    val userOrNull: ServerState.User? get() = token?.let { state.userByToken(it) }
}

object LocalServer {
    const val DEFAULT_PORT = 8787
    private const val KEY = "stubs.server.LocalServer.instance"

    val port: Int get() = Integer.getInteger("local.server.port", DEFAULT_PORT)

    /** Starts the server once per JVM (also across Robolectric's class loaders); returns its port. */
    @JvmStatic
    fun start(): Int = synchronized(System.getProperties()) {
        if (System.getProperties()[KEY] != null) return port
        val state = ServerState(loadSeed())
        val routes = Routes(state)
        val server = try {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        } catch (e: BindException) {
            println("local server: port $port is taken, using the server already there")
            System.getProperties()[KEY] = "external"
            return port
        }
        server.createContext("/") { ex -> handle(ex, state, routes) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "local-server").apply { isDaemon = true } }
        server.start()
        System.getProperties()[KEY] = server
        println("local server: http://127.0.0.1:$port/")
        port
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        Thread.currentThread().join()
    }

    private fun loadSeed(): JSONObject {
        var dir: File? = File(System.getProperty("user.dir")).absoluteFile
        while (dir != null) {
            val f = File(dir, "stubs/server/seed.json")
            if (f.isFile) return withExtraBooks(JSONObject(f.readText()), Integer.getInteger("local.server.extra.books", 0))
            dir = dir.parentFile
        }
        error("stubs/server/seed.json not found above ${System.getProperty("user.dir")}")
    }

    /**
     * [n] more books like the seed's first ("The Lantern Book 1", …: its genre and tags, fewer reads), also in the
     * home sections Editor's picks and Completed and the Featured and Fantasy channels, for lists past one page.
     */
    private fun withExtraBooks(seed: JSONObject, n: Int): JSONObject {
        val first = seed.getJSONArray("books").getJSONObject(0)
        for (i in 1..n) {
            val id = 2000 + i
            val chapters = first.getJSONArray("chapters").objects().mapIndexed { c, ch -> JSONObject(ch.toString()).put("id", id * 100 + c + 1) }
            seed.getJSONArray("books").put(JSONObject(first.toString()).put("id", id).put("name", "The Lantern Book $i").put("reads", i).put("chapters", JSONArray(chapters)))
            seed.getJSONArray("home_sections").objects().filter { it.getInt("id") in listOf(1, 3) }.forEach { it.getJSONArray("books").put(id) }
            seed.getJSONArray("channels").objects().filter { it.getString("id") in listOf("featured", "fantasy") }.forEach { it.getJSONArray("books").put(id) }
        }
        return seed
    }

    /** A plain placeholder picture (one colour picked from the path) for the image addresses the server hands out. */
    private fun png(path: String, w: Int = 60, h: Int = 80): ByteArray {
        val rgb = path.hashCode().let { byteArrayOf((it shr 16).toByte(), (it shr 8).toByte(), it.toByte()) }
        val raw = ByteArrayOutputStream()
        repeat(h) { raw.write(0); repeat(w) { raw.write(rgb) } }
        val out = ByteArrayOutputStream()
        fun chunk(type: String, data: ByteArray) {
            val d = DataOutputStream(out)
            d.writeInt(data.size)
            val crc = CRC32().apply { update(type.toByteArray()); update(data) }
            d.write(type.toByteArray()); d.write(data); d.writeInt(crc.value.toInt())
        }
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk("IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", ByteArrayOutputStream().also { DeflaterOutputStream(it).use { z -> z.write(raw.toByteArray()) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun handle(ex: HttpExchange, state: ServerState, routes: Routes) {
        val path = ex.requestURI.path
        if (path.startsWith("/img/") || path.startsWith("/h5/")) {
            val page = path.startsWith("/h5/")
            val bytes = if (page) "<html><body><h1>${path.substringAfterLast('/').replace('_', ' ')}</h1></body></html>".toByteArray() else png(path)
            ex.responseHeaders.set("Content-Type", if (page) "text/html; charset=utf-8" else "image/png")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
            return
        }
        if (path.startsWith("/book/")) {
            val bookId = path.removePrefix("/book/").toIntOrNull() ?: 0
            val pid = decode(ex.requestURI.rawQuery.orEmpty())["ndl_pid"].orEmpty()
            val name = synchronized(state) {
                if (pid.isNotEmpty()) state.ndlClicks += pid to bookId
                state.books[bookId]?.name.orEmpty()
            }
            val bytes = "<html><body><h1>$name</h1></body></html>".toByteArray()
            ex.responseHeaders.set("Content-Type", "text/html; charset=utf-8")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
            return
        }
        val (status, out) = try {
            val req = parse(ex, state)
            val result = synchronized(state) { routes.dispatch(req) }
            200 to when (result) {
                is JSONObject, is JSONArray -> result.toString()
                is String -> JSONObject.quote(result)
                else -> result.toString()
            }
        } catch (e: ApiFailure) {
            e.status to JSONObject().put("code", e.code).put("message", e.message).put("desc", e.message).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            500 to JSONObject().put("code", 500).put("message", "server error").put("desc", e.toString()).toString()
        }
        if (status != 200) println("local server: ${ex.requestMethod} ${ex.requestURI} -> $status $out")
        val bytes = out.toByteArray(Charsets.UTF_8)
        val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.responseHeaders.set("Date", date.format(Date()))
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun decode(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
        else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }

    private fun parse(ex: HttpExchange, state: ServerState): Req {
        val raw = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val text = String(raw, Charsets.UTF_8)
        val form = HashMap<String, String>()
        var body: Any? = null
        when {
            type.startsWith("application/x-www-form-urlencoded") -> form.putAll(decode(text))
            type.startsWith("multipart/") -> form.putAll(multipart(text, type.substringAfter("boundary=")))
            text.isNotBlank() -> body = runCatching { JSONTokener(text).nextValue() }.getOrNull()
        }
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.firstOrNull().orEmpty() }
        val (route, args) = Routes.routeOf(ex.requestURI.path)
        return Req(ex.requestMethod, route, decode(ex.requestURI.rawQuery.orEmpty()), form, body, headers, args, state)
    }

    /** Text parts by name; file parts by name with their byte count. */
    private fun multipart(text: String, boundary: String): Map<String, String> {
        val out = HashMap<String, String>()
        text.split("--${boundary.trim('"')}").forEach { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            out[name] = if (head.contains("filename=")) "file:${value.length}" else value.trim('"')
        }
        return out
    }
}
