/*
 * Gathers stateless helpers for the app: price, relative-time and date formatting; email and
 * password checks and masking; marketing event logging; coroutine Job, channel and exception
 * plumbing; hashing and random steps; sRGB colour blending; and QR matrix penalty scoring. Most
 * functions are independent and take all their input as arguments. blendArgb builds on
 * srgbToLinear and linearToSrgb, and outranks builds on the same kind numbers isPrimaryKind tests.
 * The mutable top-level fields hold process-wide state shared by callers. The file-level
 * suppression lets the code call members the libraries mark internal, such as
 * platformExceptionHandlers and JobImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import analytics.AnalyticsHelper
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.Patterns
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.work.impl.Interpolation
import downloads.ValueCallback2
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.ProfileManager
import com.facebook.internal.Utility
import com.facebook.share.model.ShareContent
import com.opomah.app.R
import group.deny.app.analytics.MarketingEventLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlinx.coroutines.internal.platformExceptionHandlers
import kotlinx.coroutines.JobImpl
import okio.SegmentedByteString
import org.json.JSONObject
import com.google.zxing.qrcode.encoder.ByteMatrix
import worker.ScheduledWorker

/**
 * Created on first use by obtainAnalyticsHelper, then reused by every later call.
 */
@JvmField
var analyticsHelper: AnalyticsHelper? = null

/**
 * Volatile, so a write from one thread is seen by reads on other threads.
 */
@Volatile
@JvmField
var scheduledWorker: ScheduledWorker? = null

@Volatile
@JvmField
var otherScheduledWorker: ScheduledWorker? = null

/**
 * Holds 15 entries in the same order as USER_PROPERTY_SHORT_NAMES, e.g. index 0
 * "firebase_last_notification" sits beside "_ln".
 */
@JvmField
val USER_PROPERTY_NAMES = arrayOf(
    "firebase_last_notification", "first_open_time", "first_visit_time",
    "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
    "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
    "ga_session_id", "last_gclid", "session_number", "session_id"
)

/**
 * Position-aligned with USER_PROPERTY_NAMES; indices 10 and 13 both hold "_sno", and 11 and 14
 * both hold "_sid".
 */
@JvmField
val USER_PROPERTY_SHORT_NAMES = arrayOf(
    "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
    "_sno", "_sid", "_lgclid", "_sno", "_sid"
)

/**
 * One shared zero-length array, so callers need not allocate a new empty array.
 */
@JvmField
val EMPTY_ARRAY = arrayOf<kotlin.coroutines.Continuation<*>>()

/**
 * 根据后台返回的currency， 来确定如何显示价格
 */
fun formatPrice(
    price: Float?,
    currency: String?
): String {
    // A null price formats as the text "null". Locales that use a decimal comma give "12,50"
    // rather than "12.50".
    val priceStr = String.format(Locale.getDefault(), "%.2f", price)
    val format = when {
        // A null, blank or "USD" currency shows as "US$"; any other code is put straight before
        // the number, e.g. "EUR" gives "EUR12.50".
        currency.isNullOrBlank() || currency == "USD" -> "US$%s"
        currency == "CNY" -> "CN¥%s"
        else -> "$currency%s"
    }
    // The currency prefix becomes part of the format pattern, and priceStr fills its single %s.
    return String.format(Locale.getDefault(), format, priceStr)
}

fun Context.formatRelativeTime(millis: Long): String {
    // Whole seconds elapsed; integer division truncates. A future timestamp gives a negative diff
    // and takes the first branch.
    val diff = (System.currentTimeMillis() - millis) / 1000
    val units = when {
        diff < 60 -> {
            resources.getString(R.string.relate_time_latest)
        }
        diff / 60 < 60 -> {
            val minutes = diff / 60
            resources.getQuantityString(
                R.plurals.relate_time_minute_ago,
                minutes.toInt(),
                minutes
            )
        }
        diff / 3600 < 24 -> {
            val hours = diff / 3600
            resources.getQuantityString(
                R.plurals.relate_time_hour_ago,
                hours.toInt(),
                hours
            )
        }
        diff / 3600 / 24 < 7 -> {
            val daysLong = diff / 3600 / 24
            resources.getQuantityString(
                R.plurals.relate_time_day_ago,
                daysLong.toInt(),
                daysLong
            )
        }
        // Reached for ages of 7 to 29 days, so weeks = days / 7 runs from 1 to 4.
        diff / 3600 / 24 / 30 < 1 -> {
            val weeksLong = diff / 3600 / 24 / 7
            resources.getQuantityString(
                R.plurals.relate_time_week_ago,
                weeksLong.toInt(),
                weeksLong
            )
        }
        // Months are 30-day blocks, e.g. 45 days gives 45 / 30 = 1 month.
        diff / 3600 / 24 / 30 < 12 -> {
            val monthLong = diff / 3600 / 24 / 30
            resources.getQuantityString(
                R.plurals.relate_time_month_ago,
                monthLong.toInt(),
                monthLong
            )
        }
        else -> {
            // Years are 360-day blocks, e.g. 400 days gives 400 / 30 / 12 = 1 year.
            val yearLong = diff / 3600 / 24 / 30 / 12
            resources.getQuantityString(
                R.plurals.relate_time_year_ago,
                yearLong.toInt(),
                yearLong
            )
        }
    }

    return units
}

fun CharSequence.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * Returns the text before the first "@", or the whole string when there is none.
 */
fun String.getLocalPart() = indexOf("@")
    .takeIf { it != -1 }?.let { subSequence(0, it).toString() } ?: toString()


fun String.getDomainPart() = indexOf("@")
    .takeIf { it != -1 }?.let { subSequence(it, length).toString() } ?: toString()

fun isValidPassword(password: String): Boolean {
    val regex = "(?!.*[\\u4E00-\\u9FA5\\s])" + // 不能包含中文和空白字符
            "(?!^[a-zA-Z]+$)" + // 排除纯字母
            "(?!^[\\d]+$)" + // 排除纯数字
            "(?!^[^a-zA-Z\\d]+$)" + // 排除纯特殊字符
            "^.{6,16}$"
    // The regex is compiled on every call. matches() needs the whole password to fit, so its
    // length must be 6 to 16 characters with mixed classes, e.g. "abc123" passes and "abcdef"
    // fails.
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(password)
    return matcher.matches()
}

fun String.maskEmail(): String {
    // Input without "@" yields only the mask, so nothing of the address leaks.
    if (indexOf("@") == -1) return "***"
    val localPart = getLocalPart()
    val domainPart = getDomainPart()

    // How much is kept depends on the local part's length: "a" → "a***", "abcd" → "a***", "abcde"
    // → "a***e", "abcdef" → "ab***f", "abcdefg" → "ab***fg", each followed by the domain part with
    // its "@".
    val maskEmail = when (localPart.length) {
        1 -> localPart + "***" + domainPart
        2, 3, 4 -> localPart[0] + "***" + domainPart
        5 -> localPart[0] + "***" + localPart[localPart.length - 1] + domainPart
        6 -> {
            val first2 = localPart.substring(0, 2)
            first2 + "***" + localPart[localPart.length - 1] + domainPart
        }
        else -> {
            val startStr = localPart.substring(0, 2)
            val endStr = localPart.substring(localPart.length - 2)
            startStr + "***" + endStr + domainPart
        }
    }
    return maskEmail
}

/**
 * 点击推荐书籍时, 记录打点的 event
 */
fun logRecommendClick(
    controller: String?,
    position: String?
) {
    when {
        // A null or blank controller and an unmatched controller both log "recommend_book_click"
        // with the position. Each branch sends the event to both the event logger and mAnalytics.
        controller.isNullOrBlank() -> {
            MarketingEventLogger.mFbLogger.logEvent(
                "recommend_book_click",
                Bundle().apply {
                    putString("position", position)
                }
            )

            MarketingEventLogger.mAnalytics.recommendBookClick(position.orEmpty())
        }
        controller.startsWith("ranking") -> {
            MarketingEventLogger.mFbLogger.logEvent(
                "ranking_click",
                Bundle().apply {
                    putString("position", position)
                }
            )
            MarketingEventLogger.mAnalytics.rankingClick(position.orEmpty())
        }
        // For "guess" controllers, only position "home" counts as a home click; any other
        // position, null included, logs a channel list click.
        controller.startsWith("guess") -> {
            if (position == "home") {
                MarketingEventLogger.mFbLogger.logEvent("home_guess_click")
                MarketingEventLogger.mAnalytics.homeGuessClick()
            } else {
                MarketingEventLogger.mFbLogger.logEvent("channel_list_click")
                MarketingEventLogger.mAnalytics.channelListClick()
            }
        }
        else -> {
            MarketingEventLogger.mFbLogger.logEvent(
                "recommend_book_click",
                Bundle().apply {
                    putString("position", position)
                }
            )
            MarketingEventLogger.mAnalytics.recommendBookClick(position.orEmpty())
        }
    }
}

/**
 * The receiver is the controller string. A screen other than "home" or "channel" logs nothing.
 */
fun String.logMoreClick(
    screen: String?
) {
    when {
        screen == "home" -> {
            if (startsWith("ranking")) {
                MarketingEventLogger.mFbLogger.logEvent("home_ranking_more")
                MarketingEventLogger.mAnalytics.homeRankingMore()
            } else {
                MarketingEventLogger.mFbLogger.logEvent("home_recommend_more", null)
                MarketingEventLogger.mAnalytics.homeRecommendMore()
            }
        }
        screen == "channel" -> {
            if (startsWith("ranking")) {
                MarketingEventLogger.mFbLogger.logEvent("channel_ranking_more")
                MarketingEventLogger.mAnalytics.channelRankingMore()
            } else {
                MarketingEventLogger.mFbLogger.logEvent("channel_recommend_more")
                MarketingEventLogger.mAnalytics.channelRecommendMore()
            }
        }
    }
}

fun toDateTime(context: Context, timeMillis: Long): String {
    // A new formatter is built on each call from the resource pattern, using the default locale
    // and the default time zone.
    val df = SimpleDateFormat(
        context.getString(R.string.datetime_format_seconds),
        Locale.getDefault()
    )
    return df.format(Date(timeMillis))
}

fun Context.dpToPx(dp: Double): Int {
    val density = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds non-negative values to the nearest pixel, e.g. 10 dp at
    // density 2.625 gives 26.25 + 0.5 → 26.
    return (dp * density + 0.5).toInt()
}

fun requireJob(context: CoroutineContext): Job {
    // Fails fast when the context carries no Job, instead of handing back null.
    return context[Job]
        ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
}

val LifecycleOwner.lifecycleCoroutineScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope

/**
 * 根据读取栈拼出 JSON 路径, 例如 $.items[0].name
 */
fun getJsonPath(
    stackSize: Int,
    stack: IntArray,
    pathNames: Array<String?>,
    pathIndices: IntArray
): String {
    // Builds the path from scope codes: 1 and 2 add "[index]", 3 to 5 add ".name", and any other
    // code adds nothing. For example, stack [1, 3] with pathIndices [2, 0] and pathNames [null,
    // "id"] gives "$[2].id".
    val builder = StringBuilder("$")
    for (i in 0 until stackSize) {
        // A null name still adds its ".", so the path shows a name slot left empty.
        when (stack[i]) {
            1, 2 -> {
                builder.append('[')
                builder.append(pathIndices[i])
                builder.append(']')
            }
            3, 4, 5 -> {
                builder.append('.')
                val name = pathNames[i]
                if (name != null) {
                    builder.append(name)
                }
            }
        }
    }
    return builder.toString()
}

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Each platform handler gets the exception in turn, and the first one that throws
    // ExceptionSuccessfullyProcessed stops all further reporting.
    for (handler in platformExceptionHandlers) {
        try {
            handler.handleException(context, exception)
        } catch (processed: ExceptionSuccessfullyProcessed) {
            return
        } catch (t: Throwable) {
            // A handler that rethrows the same exception reports it as is. A different failure is
            // wrapped, with the original attached as suppressed, and then the loop goes on to the
            // next handler.
            val reported = if (exception === t) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", t).also {
                    it.addSuppressed(exception)
                }
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }
    }
    // Attaching the coroutine context as a suppressed diagnostic can fail, e.g. when suppression
    // is disabled on that exception, so any error here is swallowed before the final report.
    try {
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (ignored: Throwable) {
    }
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}

/**
 * xorshift 伪随机步进
 */
fun xorShift(value: Long): Long {
    // Applies three xor-shift steps (left 21, unsigned right 35, left 4). An input of 0 always
    // maps to 0, so a zero seed never changes.
    val first = value xor (value shl 21)
    val second = first xor (first ushr 35)
    return second xor (second shl 4)
}

/**
 * FNV-1a 64 位哈希
 */
fun fnv1aHash(sequence: CharSequence?): Long {
    if (sequence == null) {
        return 0L
    }
    val length = sequence.length
    // The 64-bit FNV offset basis in signed form. An empty sequence returns it unchanged, while
    // null returns 0.
    var hash = -3750763034362895579L
    for (i in 0 until length) {
        // Each UTF-16 char is xored in as one unit, not as bytes, and the product wraps on
        // overflow.
        hash = (hash xor sequence[i].code.toLong()) * 1099511628211L
    }
    return hash
}

fun isFiniteNumber(value: Double): Boolean {
    // Math.getExponent returns 1024 for NaN and the infinities, so only those fail. Zero,
    // subnormal and normal values pass.
    return Math.getExponent(value) <= 1023
}

/**
 * Both checks are exact, case-sensitive string matches, and a null Uri is false.
 */
fun isMediaUri(uri: Uri?): Boolean {
    return uri != null && "content" == uri.scheme && "media" == uri.authority
}

fun Random.Default.nextIntInRange(range: IntRange): Int {
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    }
    val first = range.first
    val last = range.last
    // nextInt's upper bound is exclusive, so last + 1 is used when it cannot overflow.
    return if (last < Int.MAX_VALUE) {
        nextInt(first, last + 1)
    } else if (first > Int.MIN_VALUE) {
        // When last is Int.MAX_VALUE, the range is shifted down by one and back up, which avoids
        // computing MAX_VALUE + 1.
        nextInt(first - 1, last) + 1
    } else {
        // Only the full Int range reaches here, and there any Int is valid.
        nextInt()
    }
}

/**
 * 二分查找 pos 所在的 segment 下标
 */
internal fun SegmentedByteString.segmentIndexOf(pos: Int): Int {
    // The first segments.size entries of directory hold each segment's running end offset, and the
    // search only looks at those.
    val directory = this.directory
    // Searching for pos + 1 against end offsets finds the segment that contains pos. With ends [3,
    // 7, 10], pos 2 finds 3 exactly (index 0), and pos 3 finds no match, then falls through to
    // index 1.
    val key = pos + 1
    var low = 0
    var high = segments.size - 1
    var index: Int
    while (true) {
        if (low <= high) {
            index = (low + high) ushr 1
            val midValue = directory[index]
            if (midValue < key) {
                low = index + 1
                continue
            }
            if (midValue > key) {
                high = index - 1
                continue
            }
        } else {
            // On a miss, the insertion point low is encoded as a negative number, and the return
            // line below decodes it.
            index = -low - 1
        }
        // inv() turns -low - 1 back into low, so an exact hit and a miss both return the segment
        // index.
        return if (index < 0) index.inv() else index
    }
}

fun withAlpha(color: Int, alpha: Int): Int {
    // Only an alpha of 1 to 254 replaces the top byte, e.g. 0x80 on 0xFF112233 gives 0x80112233.
    // An alpha of 0, 255 or out of range returns the colour unchanged.
    return if (alpha > 0 && alpha < 255) (color and 0xffffff) or (alpha shl 24) else color
}

/**
 * 对 hashCode 做二次散列
 */
fun mixHash(hashCode: Int): Int {
    // Multiplies, rotates left by 15 and multiplies again, so nearby hash codes spread across all
    // bits. A null object hashes as 0 first.
    return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
}

fun mixedHashOf(o: Any?): Int {
    return mixHash(o?.hashCode() ?: 0)
}

/**
 * Returns normally for every other throwable, so callers can go on to swallow or report it.
 */
fun rethrowIfFatal(t: Throwable) {
    if (t is VirtualMachineError) {
        throw t
    }
    if (t is ThreadDeath) {
        throw t
    }
    if (t is LinkageError) {
        throw t
    }
}

fun asciiToLowerCase(s: String): String {
    val length = s.length
    var i = 0
    // Returns the same String instance when there is nothing to change. Copying starts only at the
    // first uppercase ASCII letter, e.g. "abC" is copied from index 2.
    while (i < length) {
        if (s[i] in 'A'..'Z') {
            val chars = s.toCharArray()
            while (i < length) {
                val c = chars[i]
                if (c in 'A'..'Z') {
                    // Flipping bit 0x20 turns 'A'..'Z' into 'a'..'z'. Characters outside ASCII are
                    // never touched.
                    chars[i] = (c.code xor 0x20).toChar()
                }
                i++
            }
            return String(chars)
        }
        i++
    }
    return s
}

fun asciiToUpperCase(s: String): String {
    val length = s.length
    var i = 0
    while (i < length) {
        if (s[i] in 'a'..'z') {
            val chars = s.toCharArray()
            while (i < length) {
                val c = chars[i]
                if (c in 'a'..'z') {
                    chars[i] = (c.code xor 0x20).toChar()
                }
                i++
            }
            return String(chars)
        }
        i++
    }
    return s
}

/**
 * 按小端序读取两个字节
 */
fun readLittleEndianUShort(offset: Int, bytes: ByteArray): Int {
    // bytes[offset] is the low byte and bytes[offset + 1] the high byte, e.g. [0x34, 0x12] gives
    // 0x1234 = 4660. The result is 0..65535, and offset + 1 must be within the array.
    val low = bytes[offset].toInt() and 0xff
    return ((bytes[offset + 1].toInt() and 0xff) shl 8) or low
}

/**
 * Indices 0 to 5 map to index + 1. Any other index, negative or past 5, gives 1.
 */
fun valueForIndex(index: Int): Int {
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (i in 0 until 6) {
        val value = values[i]
        if (value - 1 == index) {
            return value
        }
    }
    return 1
}

fun isPrimaryKind(kind: Int): Boolean {
    return kind == 2 || kind == 7 || kind == 3
}

/**
 * Strict ordering on kind numbers: 5 outranks every other kind; 6 outranks all but 5 and 6; 4
 * outranks all but 4, 5 and 6; 3 outranks only 2, 7, 1 and 8; 2 outranks only 1 and 8. Any other
 * first kind, or an equal pair, is false.
 */
fun outranks(first: Int, second: Int): Boolean {
    if (first == 5 && second != 5) {
        return true
    }
    if (first == 6 && second != 6 && second != 5) {
        return true
    }
    if (first == 4 && second != 4 && second != 5 && second != 6) {
        return true
    }
    if (first == 3 && (second == 2 || second == 7 || second == 1 || second == 8)) {
        return true
    }
    return first == 2 && (second == 1 || second == 8)
}

/**
 * sRGB 分量转线性
 */
fun srgbToLinear(value: Float): Float {
    // Piecewise sRGB decode: a linear segment at or below 0.04045 and a 2.4 power curve above it.
    // Inputs are expected in 0..1.
    return if (value <= 0.04045f) {
        value / 12.92f
    } else {
        Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
    }
}

/**
 * 线性分量转 sRGB
 */
fun linearToSrgb(value: Float): Float {
    return if (value <= 0.0031308f) {
        value * 12.92f
    } else {
        (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
    }
}

/**
 * A JobImpl with a null parent is a root job that no outer Job cancels.
 */
internal fun createJob(): JobImpl {
    return JobImpl(null)
}

/**
 * 统计连续 5 个及以上相同模块的惩罚分
 */
fun runLengthPenalty(matrix: ByteMatrix, horizontal: Boolean): Int {
    // When horizontal, the rows are scanned and each row runs along the width; otherwise the
    // columns are scanned down the height.
    val outer = if (horizontal) matrix.height else matrix.width
    val inner = if (horizontal) matrix.width else matrix.height
    var penalty = 0
    for (i in 0 until outer) {
        // Starting at -1 resets the run for each line. Whether or not the first cell matches -1,
        // the run becomes 1.
        var previous: Byte = -1
        var run = 0
        for (j in 0 until inner) {
            val bytes = matrix.array
            val cell = if (horizontal) bytes[i][j] else bytes[j][i]
            if (cell == previous) {
                run++
            } else {
                if (run >= 5) {
                    // A run of n ≥ 5 equal cells adds n - 2 points, e.g. 5 adds 3 and 7 adds 5.
                    penalty += run - 5 + 3
                }
                run = 1
                previous = cell
            }
        }
        // A run that reaches the end of a line is only scored here, because no differing cell
        // closed it.
        if (run >= 5) {
            penalty += run - 5 + 3
        }
    }
    return penalty
}

fun emptyRangeMessage(from: Number, until: Number): String {
    return "Random range is empty: [$from, $until)."
}

fun appendIdentity(builder: StringBuilder, o: Any?) {
    if (o == null) {
        builder.append("null")
    } else {
        var simpleName = o.javaClass.simpleName
        // Anonymous classes have an empty simple name, so the code falls back to the binary name
        // after its last dot, e.g. "Outer$1".
        if (simpleName.length <= 0) {
            simpleName = o.javaClass.name
            val lastDot = simpleName.lastIndexOf('.')
            if (lastDot > 0) {
                simpleName = simpleName.substring(lastDot + 1)
            }
        }
        builder.append(simpleName)
        builder.append('{')
        builder.append(Integer.toHexString(System.identityHashCode(o)))
    }
}

/**
 * Lazily creates the helper once and stores it in the shared top-level field.
 */
fun obtainAnalyticsHelper(): AnalyticsHelper? {
    if (analyticsHelper == null) {
        analyticsHelper = AnalyticsHelper()
    }
    return analyticsHelper
}

fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
    context[Job]?.cancel(cause)
}

fun cancelConsumed(channel: ReceiveChannel<*>, cause: Throwable?) {
    var cancellation: CancellationException? = null
    // A null cause cancels the channel with no cause. A CancellationException is passed on as is,
    // and any other failure is wrapped so it becomes the cause.
    if (cause != null) {
        if (cause is CancellationException) {
            cancellation = cause
        }
        if (cancellation == null) {
            cancellation = CancellationException("Channel was consumed, consumer had failed")
            cancellation.initCause(cause)
        }
    }
    channel.cancel(cancellation)
}

fun requirePositiveParallelism(parallelism: Int) {
    // Zero and negative values are rejected. Any value of 1 or more passes.
    if (parallelism < 1) {
        throw IllegalArgumentException("Expected positive parallelism level, but got $parallelism")
    }
}

fun clamp(value: Int, min: Int, max: Int): Int {
    // min is checked before max, so if min > max, values below min return min and all others
    // return max.
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

/**
 * 按负载因子计算哈希表容量 (2 的幂)
 */
fun hashTableSize(expectedSize: Int, loadFactor: Double): Int {
    // Sizes below 2 are raised to 2, and the base is the largest power of two not above the size.
    val size = Math.max(expectedSize, 2)
    val highestOneBit = Integer.highestOneBit(size)
    // Doubles when the size exceeds loadFactor times that power, e.g. 12 at 0.75 gives 8 * 0.75 =
    // 6 < 12 → 16, while 5 at 1.0 stays 4.
    if (size > (loadFactor * highestOneBit).toInt()) {
        val doubled = highestOneBit shl 1
        // When doubling overflows to a negative number, the largest positive power of two, 2^30,
        // is used.
        return if (doubled <= 0) 1073741824 else doubled
    }
    return highestOneBit
}

fun createHashtagBundle(content: ShareContent<*, *>): Bundle {
    val bundle = Bundle()
    val shareHashtag = content.shareHashtag
    // The bundle gets only the "hashtag" key; a missing hashtag goes through putNonEmptyString as
    // null.
    Utility.putNonEmptyString(bundle, "hashtag", shareHashtag?.hashtag)
    return bundle
}

/**
 * 点 (pointX, pointY) 到矩形 (0, 0, right, bottom) 最远角的距离
 */
fun distanceToFurthestCorner(pointX: Float, pointY: Float, right: Float, bottom: Float): Float {
    val toLeft = (0.0f - pointX).toDouble()
    val toTop = (0.0f - pointY).toDouble()
    var distance = Math.hypot(toLeft, toTop).toFloat()
    val toRight = (right - pointX).toDouble()
    val topRight = Math.hypot(toRight, toTop).toFloat()
    val toBottom = (bottom - pointY).toDouble()
    val bottomRight = Math.hypot(toRight, toBottom).toFloat()
    val bottomLeft = Math.hypot(toLeft, toBottom).toFloat()
    // Takes the top-left distance only when it is strictly the largest, then picks among the other
    // three corners. E.g. point (0, 0) in a 4 × 3 rectangle gives corners 0, 4, 5 and 3, so the
    // result is 5.
    if (!(distance > topRight) || !(distance > bottomRight) || !(distance > bottomLeft)) {
        distance = if (topRight > bottomRight && topRight > bottomLeft) {
            topRight
        } else if (bottomRight > bottomLeft) {
            bottomRight
        } else {
            bottomLeft
        }
    }
    return distance
}

@OptIn(InternalCoroutinesApi::class)
fun ensureJobActive(context: CoroutineContext) {
    val job = context[Job]
    // A context with no Job never throws. A cancelled or completed Job throws its cancellation
    // exception.
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}

fun objectsEqual(a: Any?, b: Any?): Boolean {
    // Same reference, including both null, is equal. Otherwise a must be non-null and its equals
    // decides.
    return a === b || a != null && a == b
}

/**
 * 在线性空间中按 fraction 混合两个 ARGB 颜色
 */
fun blendArgb(startColor: Int, fraction: Float, endColor: Int): Int {
    // Equal colours return at once, with no round trip through the colour conversions.
    if (startColor == endColor) {
        return startColor
    }
    // Alpha is scaled to 0..1 but kept linear; only the RGB channels go through sRGB decoding.
    val startA = ((startColor shr 24) and 0xff) / 255.0f
    val startR = srgbToLinear(((startColor shr 16) and 0xff) / 255.0f)
    val startG = srgbToLinear(((startColor shr 8) and 0xff) / 255.0f)
    val startB = srgbToLinear((startColor and 0xff) / 255.0f)
    val endR = srgbToLinear(((endColor shr 16) and 0xff) / 255.0f)
    val endG = srgbToLinear(((endColor shr 8) and 0xff) / 255.0f)
    val endB = srgbToLinear((endColor and 0xff) / 255.0f)
    // Each channel is mixed with Interpolation.lerp at the same fraction, and the results are
    // re-encoded to sRGB and scaled back to 0..255.
    val alpha = Interpolation.lerp(((endColor shr 24) and 0xff) / 255.0f, startA, fraction, startA)
    val red = Interpolation.lerp(endR, startR, fraction, startR)
    val green = Interpolation.lerp(endG, startG, fraction, startG)
    val blue = Interpolation.lerp(endB, startB, fraction, startB)
    val r = linearToSrgb(red) * 255.0f
    val g = linearToSrgb(green) * 255.0f
    val b = linearToSrgb(blue) * 255.0f
    // Each channel is rounded on its own and shifted into ARGB order: alpha 24, red 16, green 8,
    // blue 0.
    val alphaBits = Math.round(alpha * 255.0f) shl 24
    val argb = (Math.round(r) shl 16) or alphaBits or (Math.round(g) shl 8)
    return Math.round(b) or argb
}

/**
 * Implements two library callback interfaces. Its other methods read a binder's local interface or
 * return their input unchanged. The companion forwards to the top-level helpers.
 */
class AppUtils : ValueCallback2, Utility.GraphMeRequestWithCacheCallback {

    /**
     * Turns a profile JSON object into a Profile and makes it the current profile, passing true to
     * setCurrentProfile. A null object is ignored.
     */
    override fun onSuccess(userInfo: JSONObject?) {
        if (userInfo == null) {
            return
        }
        val id = userInfo.optString("id") ?: return
        // optString without a fallback gives an empty string for a missing key, so this link is
        // passed to Uri.parse even when absent.
        val link = userInfo.optString("link")
        // The explicit null fallback makes an absent picture give null, so no picture Uri is
        // built.
        val picture = userInfo.optString("profile_picture", null)
        val profile = Profile(
            id,
            userInfo.optString("first_name"),
            userInfo.optString("middle_name"),
            userInfo.optString("last_name"),
            userInfo.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        ProfileManager.getInstance().setCurrentProfile(profile, true)
    }

    /**
     * Returns the in-process interface registered under the fixed descriptor when the binder has
     * one, otherwise the binder itself. A null binder gives null.
     */
    fun b(binder: IBinder?): Any? {
        if (binder == null) {
            return null
        }
        val localInterface =
            binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService")
        return localInterface ?: binder
    }

    override fun onFailure(error: FacebookException?) {
        "Got unexpected exception: $error"
    }

    fun d(call: okhttp3.Call, response: okhttp3.Response) {
    }

    fun zza(value: Int): Int {
        return value
    }

    fun zza(): Any? {
        return null
    }

    /**
     * Casts the argument to IBinder, so a non-null value of any other type throws
     * ClassCastException before the lookup.
     */
    fun zza(binder: Any?): Any? {
        if (binder == null) {
            return null
        }
        val localInterface = (binder as IBinder)
            .queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator")
        return localInterface ?: binder
    }

    companion object {
        /**
         * These forwarders expose the top-level helpers as members of the companion for callers
         * that need them there.
         */
        fun withAlpha(color: Int, alpha: Int) = app.util.withAlpha(color, alpha)
        fun formatPrice(price: Float?, currency: String?) = app.util.formatPrice(price, currency)
        fun formatRelativeTime(context: Context, millis: Long) = context.formatRelativeTime(millis)
        fun formatDateTime(context: Context, timeMillis: Long) = toDateTime(context, timeMillis)
        fun isValidEmail(email: CharSequence) = email.isValidEmail()
        fun isValidPassword(password: String) = app.util.isValidPassword(password)
        fun getLocalPart(email: String) = email.getLocalPart()
        fun getDomainPart(email: String) = email.getDomainPart()
        fun maskEmail(email: String) = email.maskEmail()

        /**
         * INSTANCE, SHARED, DEFAULT and SINGLETON are each built with their own constructor call,
         * so they are four separate objects.
         */
        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val SHARED = AppUtils()

        @JvmField
        val DEFAULT = AppUtils()

        @JvmField
        val SINGLETON = AppUtils()
    }
}
