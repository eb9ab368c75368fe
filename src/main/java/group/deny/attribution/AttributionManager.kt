/*
 * Runs install attribution as a lazy singleton. init() stores the context, repository, language
 * and listener, then connects to the Play Install Referrer service. Its handler calls
 * checkClipboard() or handleReferrer(), and these decode a Base64 JSON payload, save any "ndpid"
 * through the repository, and call getRemoteNdlData(). That request sends screen size in dp, the
 * id, the language and the device model, then reports to the listener. A failed first request
 * starts a timer that repeats it; ndlSubscriptions holds that timer and subscriptions holds the
 * requests.
 */
package group.deny.attribution

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.android.installreferrer.api.InstallReferrerClient
import group.deny.attribution.core.repository.AttributionDataRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class AttributionManager private constructor() {
    companion object {
        val instance: AttributionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AttributionManager()
        }
    }

    lateinit var context: Context
    private lateinit var repo: AttributionDataRepository
    private lateinit var _lang: String
    private var retryCount = 0

    var listener: AttributionListener? = null

    val subscriptions = CompositeDisposable()
    val ndlSubscriptions = CompositeDisposable()
    var ndpId: String = ""
    private val retryIntervalSeconds = 10L
    private val maxRetries = 3L
    /**
     * Set to false once handleReferrer has saved an id, so the next successful request clears the
     * saved id through the repository and sets it back to true.
     */
    private var pendingSave = true

    private val cacheDurationMs = 24 * 60 * 60 * 1000L // 24小时

    fun init(context: Context, repo: AttributionDataRepository, lang: String, listener: AttributionListener) {
        this.context = context
        this.repo = repo
        _lang = lang
        this.listener = listener
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(InstallReferrerHandler(client, this))
    }

    /**
     * Needs init() first, since context is lateinit. A clipboard that is empty or blank-text
     * triggers the request with no referrer; non-empty text without the prefix returns with no
     * request at all.
     */
    fun checkClipboard(prefix: String) {
        val clipText = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)
            ?.coerceToText(context)?.toString()
        if (clipText.isNullOrEmpty()) handleReferrer(null)
        else if (clipText.startsWith(prefix))
            // replace removes every occurrence of the prefix, not just the leading one.
            handleReferrer(clipText.replace(prefix, ""))
    }

    fun getRemoteNdlData() {
        // Leaves quietly when init() has not run, so the lateinit repo and _lang are never read in
        // that state.
        if (!::context.isInitialized) {
            return
        }
        val observable = repo.getNdlData(
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .let { wm ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        wm.currentWindowMetrics.bounds.width()
                    } else {
                        val display = Point().apply { wm.defaultDisplay.getRealSize(this) }
                        display.x
                    }
                }
                .let {
                    // 屏幕宽度转dp
                    val density = Resources.getSystem().displayMetrics.densityDpi / 160.0
                    var dpWidth = it / density
                    try {
                        dpWidth = Math.rint(dpWidth).toInt().toDouble()
                    } catch (e: Exception) {
                    }
                    dpWidth.toInt()
                },
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .let { wm ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        wm.currentWindowMetrics.bounds.height()
                    } else {
                        val display = Point().apply { wm.defaultDisplay.getRealSize(this) }
                        display.y
                    }
                }
                .let {
                    // 屏幕高度转dp
                    val density = Resources.getSystem().displayMetrics.densityDpi / 160.0
                    var dpHeight = it / density
                    try {
                        dpHeight = Math.rint(dpHeight).toInt().toDouble()
                    } catch (e: Exception) {
                    }
                    dpHeight.toInt()
                },
            ndpId,
            _lang.lowercase(),
            Build.MODEL
        )

        val disposable = observable.doOnSuccess {
            // A success clears the retry timer, so no further repeats fire after the data arrives.
            if (ndlSubscriptions.size() > 0) {
                ndlSubscriptions.clear()
            }
            if (!pendingSave) {
                repo.clearNdpId()
                pendingSave = true
            }
            // Status 1 alone counts as an attribution; every other status goes to onNoAttribution.
            if (it.status == 1) {
                listener?.onAttributionReceived(it)
            } else {
                listener?.onNoAttribution()
            }
        }.doOnError {
            it.message
            // Only the first failure starts the timer; later repeats leave retryCount at 1 or
            // more, so a failing repeat does not start a second timer.
            if (retryCount == 0) {
                startNdlRetry()
            }
        }.subscribe()
        subscriptions.add(disposable)
    }

    // Repeats the request every retryIntervalSeconds, at most maxRetries times
    private fun startNdlRetry() {
        val retry = Observable.interval(retryIntervalSeconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(maxRetries)
            .subscribe {
                // interval emits 0, 1, 2, so retryCount becomes 1, 2, 3 and the requests run about
                // 10, 20 and 30 seconds after the failure.
                retryCount = it.toInt() + 1
                getRemoteNdlData()
            }
        ndlSubscriptions.add(retry)
    }

    fun handleReferrer(referrer: String?) {
        if (!referrer.isNullOrEmpty()) {
            var base64 = ""
            try {
                referrer?.let {
                    val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
                    // Any character outside the Base64 alphabet is dropped before decoding, for
                    // example the separators of a query string.
                    val temp = it.replace("[^A-Za-z0-9+/=]".toRegex(), "")
                    var i = 0
                    while (i < temp.length - 1) {
                        val enc1 = chars.indexOf(temp[i++])
                        val enc2 = chars.indexOf(temp[i++])
                        val enc3 = chars.indexOf(temp[i++])
                        val enc4 = chars.indexOf(temp[i++])
                        // Each four Base64 digits of 6 bits become three 8-bit characters: digits
                        // 0 and 16 give chr1 = (0 shl 2) or (16 shr 4) = 1.
                        val chr1 = (enc1 shl 2) or (enc2 shr 4)
                        val chr2 = ((enc2 and 15) shl 4) or (enc3 shr 2)
                        val chr3 = ((enc3 and 3) shl 6) or enc4
                        base64 += chr1.toChar()
                        // '=' sits at index 64 of the alphabet, so padding digits add no
                        // character: "xx==" yields one character and "xxx=" two.
                        if (enc3.toInt() != 64) base64 += chr2.toChar()
                        if (enc4.toInt() != 64) base64 += chr3.toChar()
                    }
                }
            } catch (e: Exception) {
            }
            if (base64.isNotEmpty()) {
                var jsonObj: JSONObject? = null
                try {
                    jsonObj = JSONObject(base64)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The id is saved only when it is present, non-null and non-empty, as a JSON
                // string holding the id and the current time in milliseconds.
                if (jsonObj != null && jsonObj.has("ndpid") && !jsonObj.isNull("ndpid")) {
                    ndpId = jsonObj.getString("ndpid")
                    if (ndpId.isNotEmpty()) {
                        val ndpIdData = mapOf(
                            "ndpid" to ndpId,
                            "time" to System.currentTimeMillis()
                        )
                        val jsonString = JSONObject(ndpIdData).toString()
                        repo.update(jsonString)
                        pendingSave = false
                    }
                }
            }
        }
        // Runs whether or not the referrer held an id; without one, ndpId keeps its earlier value,
        // "" by default.
        getRemoteNdlData()
    }
}
