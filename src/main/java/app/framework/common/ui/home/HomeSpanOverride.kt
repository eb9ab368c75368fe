/*
 * Adapts one object to several callback interfaces from Epoxy, RxJava, the Facebook SDK and Play
 * Services tasks, and picks each method's branch from the classId given at construction. apply
 * turns a Throwable into an error Resource, returns an empty list, or rebuilds TransportContext
 * objects from cursor rows. getSpanSize hands off to HomeController or PaymentController.
 * onCompleted switches on SDK features once a feature check reports enabled. The only instance
 * state is classId, but onCompleted writes shared static state on FacebookSdk, AppConfig2 and
 * CrashHandler. Any classId a method does not list falls to that method's else branch, so callers
 * must pass a value that fits the interface they use.
 */
package app.framework.common.ui.home

import android.database.Cursor
import android.util.Base64
import androidx.activity.HashesAndErrorTexts
import ab.AppConfig2
import app.framework.common.ui.payment.PaymentController
import com.airbnb.epoxy.EpoxyModel
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphRequestBatch
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.facebook.internal.i0_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler
import com.facebook.share.internal.OpenGraphJSONUtility
import com.facebook.share.model.SharePhoto
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import io.reactivex.functions.Function
import j4.CrashHandler
import quatador.ReportCallback
import resource.Resource
import resource.ResourceState
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * One class serves several callback interfaces, and classId picks the behaviour of apply, getSpanSize
 * and onCompleted.
 */
@Suppress("UNCHECKED_CAST")
class HomeSpanOverride<T>(val classId: Int) : EpoxyModel.SpanSizeOverrideCallback, Function<Any?, T>, FeatureManager.Callback,
    OpenGraphJSONUtility.PhotoJSONProcessor, Continuation<Any?, Any?> {

    /**
     * An image that is not a web image raises an exception instead of being left out of the
     * object.
     */
    override fun toJSONObject(photo: SharePhoto): JSONObject {
        val imageUrl = photo.imageUrl
        val `object` = JSONObject()
        // Utility.isWebUri decides the branch: a web URL gives an object with the single key url,
        // and a JSONException from put is wrapped in FacebookException with its cause kept.
        if (Utility.isWebUri(imageUrl)) {
            try {
                `object`.put("url", imageUrl.toString())
            } catch (e: JSONException) {
                throw FacebookException("Unable to attach images", e)
            }
        } else {
            throw FacebookException("Only web images may be used in OG objects shared via the web dialog")
        }
        return `object`
    }

    /**
     * classId 1 and 3 run identical steps, and 4 ignores o. Every other value, including 0 and 2,
     * casts o to Cursor, so any other input there throws ClassCastException. The cast to T is
     * unchecked, so a mismatched T only fails where the caller uses the value.
     */
    override fun apply(o: Any): T {
        when (classId) {
            1 -> {
                val e = o as Throwable
                val code = androidx.concurrent.futures.FailureCodes.codeOf(e, "it", e)
                val desc = HashesAndErrorTexts.errorDesc(e, "desc")
                // The Resource carries the error state with null data, so consumers must check the
                // state before reading the payload.
                return Resource(ResourceState.Error(code, desc), null) as T
            }
            3 -> {
                val e = o as Throwable
                val code = androidx.concurrent.futures.FailureCodes.codeOf(e, "it", e)
                val desc = HashesAndErrorTexts.errorDesc(e, "desc")
                return Resource(ResourceState.Error(code, desc), null) as T
            }
            4 -> return emptyList<Any>() as T
            else -> {
                // Rebuilds the stored contexts from the cursor rows
                val cursor = o as Cursor
                // Rows are read from the cursor's current position to the end, and an empty cursor
                // yields an empty list; the cursor is not closed here.
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    // Columns are read by position: 1 is the backend name, 2 the stored priority
                    // int, 3 the extras text; column 0 is not read.
                    builder.setBackendName(cursor.getString(1))
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // A null column gives null extras; otherwise the text is Base64-decoded with
                    // the default flags.
                    builder.setExtras(if (string == null) null else Base64.decode(string, 0))
                    list.add(builder.build())
                }
                return list as T
            }
        }
    }

    override fun getSpanSize(position: Int, spanCount: Int, itemCount: Int): Int {
        when (classId) {
            // classId 0 uses the home rule and every other value uses the payment rule.
            0 -> return HomeController.singleSpan(position, spanCount, itemCount)
            else -> return PaymentController.spanSize(position, spanCount, itemCount)
        }
    }

    /**
     * Each branch acts only when enabled is true; false does nothing and nothing enabled earlier
     * is undone.
     */
    override fun onCompleted(enabled: Boolean) {
        when (classId) {
            5 -> if (enabled) {
                // The flag is only ever set to true here, never reset.
                FacebookSdk.hasCustomTabsPrefetching = true
            }
            6 -> if (enabled) {
                // The whole step is skipped once CrashShieldHandler has marked MetadataIndexer as
                // crashing, and MetadataIndexer.enable itself runs later on the SDK executor, not
                // on this thread.
                if (!CrashShieldHandler.isObjectCrashing(MetadataIndexer::class.java)) {
                    try {
                        // Exceptions from scheduling are dropped, while other throwables are
                        // handed to CrashShieldHandler under MetadataIndexer.
                        try {
                            FacebookSdk.getExecutor().execute { MetadataIndexer.enable() }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, MetadataIndexer::class.java)
                    }
                }
            }
            else -> if (enabled) {
                // Holding CrashHandler.lock makes the check-and-install of the handler atomic, so
                // concurrent calls install at most one CrashHandler; CrashHandler.Reports.send
                // runs first, and only while auto-logging is on.
                synchronized(CrashHandler.lock) {
                    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                        CrashHandler.Reports.send()
                    }
                    if (CrashHandler.instance == null) {
                        // The previous default handler is passed to the new CrashHandler rather
                        // than discarded, and installing happens only when no instance exists yet.
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val crashHandler = CrashHandler(defaultHandler)
                        CrashHandler.instance = crashHandler
                        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                    }
                }
                // With CrashShield on, stored instrument files are uploaded only when auto-logging
                // is on and data processing is not restricted, and CrashShieldHandler.enable runs
                // either way.
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    AppConfig2.crashShieldEnabled = true
                    if (FacebookSdk.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted) {
                        val listInstrumentLogFile = InstrumentUtility.getInstrumentReportDir()
                        // A missing report directory and a null listFiles result both give an
                        // empty array, so the loop below does nothing.
                        val argArray: Array<File> = if (listInstrumentLogFile == null) {
                            arrayOf()
                        } else {
                            listInstrumentLogFile.listFiles(i0_2(1)) ?: arrayOf()
                        }
                        val requests = ArrayList<GraphRequest>()
                        // Transform files into a list of GraphRequests containing request payloads
                        for (file in argArray) {
                            val instrumentData = InstrumentData.Builder.load(file)
                            // Files that fail instrumentData.isValid are skipped.
                            if (instrumentData.isValid) {
                                val params = JSONObject()
                                // A JSONException drops only this file and the loop moves on to
                                // the next.
                                try {
                                    params.put("crash_shield", instrumentData.toString())
                                    // Each valid file becomes one POST to the app id followed by
                                    // /instruments, with the data under crash_shield and a
                                    // ReportCallback bound to that file's data.
                                    val graphRequest = GraphRequest.newPostRequest(
                                        null,
                                        String.format("%s/instruments", FacebookSdk.getApplicationId()),
                                        params,
                                        ReportCallback(instrumentData, 0)
                                    )
                                    requests.add(graphRequest)
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // All requests go out in one batch on the SDK executor, so this method
                        // does not wait for responses; with no valid files no request is made.
                        if (!requests.isEmpty()) {
                            val requestBatch = GraphRequestBatch(requests)
                            Validate.notEmptyAndContainsNoNulls(requestBatch, "requests")
                            GraphRequestAsyncTask(requestBatch).executeOnExecutor(FacebookSdk.getExecutor(), *arrayOfNulls<Void>(0))
                        }
                    }
                    CrashShieldHandler.enable()
                }
                // ThreadCheck is checked separately from CrashShield, so either can be enabled
                // alone.
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                    ThreadCheckHandler.enable()
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // The task and its result are ignored, and the value is always -1.
        return -1
    }
}
