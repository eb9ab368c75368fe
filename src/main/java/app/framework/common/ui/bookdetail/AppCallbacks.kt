/*
 * Bundles several unrelated callback interfaces into one class, so a single instance can serve
 * span sizing, feature-manager completion, signing, JSON parsing and a cursor or throwable
 * transform. Only apply reads kind; every other override behaves the same for all instances and
 * works from shared global state such as SdkSettings, AppConfig and the device's PackageManager.
 * Callers must pass apply the input type that matches the kind they built.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.util.JsonReader

import async.ValueEmitter
import async.ValueSource

import com.airbnb.epoxy.EpoxyModel
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.facebook.internal.Logger

import functions.Transform

import group.deny.goodbook.common.config.AppConfig
import group.deny.goodbook.common.config.ViewModelUtils

import json.JsonTransform

import org.json.JSONException

import resource.Resource
import resource.ResourceState

import sdk.SdkSettings

import storage.EventStore

import versioning.VersionComponent

/**
 * 第三方/框架回调分发器。
 */
class AppCallbacks(private val kind: Int) : EpoxyModel.SpanSizeOverrideCallback,
    Transform,
    ValueSource,
    FeatureManager.Callback,
    EventStore.CursorMapper,
    VersionComponent.Extractor,
    JsonTransform.Parser {
    /**
     * Delegates entirely to DetailController.spanSize with the arguments unchanged; kind plays no
     * part.
     */
    override fun getSpanSize(i: Int, i2: Int, i3: Int): Int =
        DetailController.spanSize(i, i2, i3)

    /**
     * Checks features in a fixed order and returns the first match, so a device reporting both
     * television and watch features is labelled tv.
     */
    override fun deviceType(context: Context): String {
        val sdkVersion = Build.VERSION.SDK_INT
        val packageManager = context.packageManager
        return when {
            packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
            packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
            packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
            // The embedded check runs only on API 26 (O) or later; on older devices with none of
            // the earlier features the result falls through to the empty one.
            sdkVersion >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(
                PackageManager.FEATURE_EMBEDDED
            ) -> "embedded"

            else -> ""
        }
    }

    /**
     * Does nothing when enableCloudBridge is false; otherwise builds a GET request for the app's
     * cloudbridge_settings path with no access token or parameters, logs it, then calls d on it.
     */
    override fun onCompleted(enableCloudBridge: Boolean) {
        if (enableCloudBridge) {
            val TAG = com.facebook.appevents.cloudbridge.b_2.b
            try {
                val callback = com.facebook.appevents.cloudbridge.a_2()
                // The application id precedes the settings path as its own segment.
                val graphRequest = GraphRequest(
                    null,
                    "/" + SdkSettings.applicationId() + "/cloudbridge_settings",
                    null,
                    HttpMethod.GET,
                    callback
                )
                Logger.log(
                    LoggingBehavior.APP_EVENTS,
                    TAG as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    graphRequest
                )
                graphRequest.d()
            } catch (e: JSONException) {
                // Only JSONException is caught; its stack trace goes out under the same APP_EVENTS
                // tag.
                Logger.log(
                    LoggingBehavior.APP_EVENTS,
                    TAG as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    e.stackTraceToString()
                )
            }
        }
    }

    override fun generateSignedTimestamp(callbackTimestamp: ValueEmitter) {
        val timestamp = System.currentTimeMillis()
        // The app key, a fixed literal and the timestamp are joined with no separators before
        // hashing, so anyone checking the signature must rebuild the same string from the emitted
        // timestamp.
        val sign = ViewModelUtils.hash("${AppConfig.appKey}wghxlb2p$timestamp")
        // Timestamp and signature are emitted together as a Pair, so the receiver gets the exact
        // value that was signed.
        callbackTimestamp.onSuccess(timestamp to sign)
    }

    override fun parse(jsonReader: JsonReader): Any? = JsonTransform.parseValue(jsonReader)

    // kind 1/3/4：把异常转换为错误状态的 Resource；其余：按顺序拼接游标中的所有 blob。
    override fun apply(it: Any): Any {
        when (kind) {
            1 -> {
                val throwable = it as Throwable
                val code = androidx.concurrent.futures.FailureCodes.codeOf(throwable, "it", throwable)
                val desc = androidx.activity.HashesAndErrorTexts.errorDesc(throwable, "desc")
                return Resource<Any>(ResourceState.Error(code, desc), null)
            }

            3 -> {
                val throwable = it as Throwable
                val code = androidx.concurrent.futures.FailureCodes.codeOf(throwable, "it", throwable)
                val desc = androidx.activity.HashesAndErrorTexts.errorDesc(throwable, "desc")
                return Resource<Any>(ResourceState.Error(code, desc), null)
            }

            4 -> {
                val throwable = it as Throwable
                val code = androidx.concurrent.futures.FailureCodes.codeOf(throwable, "it", throwable)
                val desc = androidx.activity.HashesAndErrorTexts.errorDesc(throwable, "desc")
                return Resource<Any>(ResourceState.Error(code, desc), null)
            }

            else -> {
                // A non-Cursor input here throws ClassCastException, as a non-Throwable does in
                // kinds 1, 3 and 4.
                val cursor = it as Cursor
                val list = ArrayList<ByteArray>()
                var totalSize = 0
                // Reads from the cursor's current position onward and only column 0; the first
                // pass also sums sizes so the output is allocated once at its exact length.
                while (cursor.moveToNext()) {
                    val value = cursor.getBlob(0)
                    list.add(value)
                    totalSize += value.size
                }
                val bytes = ByteArray(totalSize)
                var currentPosition = 0
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val ba = iterator.next()
                    // Copies in cursor order: blobs of 3 and 5 bytes give an 8-byte array with the
                    // second blob starting at offset 3.
                    System.arraycopy(ba, 0, bytes, currentPosition, ba.size)
                    currentPosition += ba.size
                }
                // An empty cursor yields a zero-length array.
                return bytes
            }
        }
    }
}
