package app.framework.common.ui.home

import android.database.Cursor
import android.util.Base64
import androidx.activity.u_2
import app.framework.common.ui.payment.PaymentController
import ab.AppConfig2
import com.airbnb.epoxy.r_2
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.facebook.internal.i0_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.j0_2
import com.facebook.internal.k0_2
import com.facebook.share.internal.b_2
import com.facebook.share.model.SharePhoto
import d5.EventStore
import d7.Task
import d7.TaskContinuation
import g5.PriorityMapping
import quatador.ReportCallback
import j4.CrashHandler
import k4.CrashSafeRunner
import m4.ThreadCheck
import pd.ScheduledWorker
import resource.Resource
import resource.ResourceState
import t3.GraphRequestBatch
import t3.RequestBatchTask
import t3.SdkCore
import t3.SdkSettings
import u3.FeatureTask
import w4.EventContext
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * One class serves several callback interfaces, and classId picks the behaviour of apply, c and d.
 */
class HomeSpanOverride(val classId: Int) : r_2.c_2, ScheduledWorker<Any?, Any?>, FeatureManager.a_2, b_2.a_2,
    EventStore.Function<Any?, Any?>, TaskContinuation<Any?, Any?> {

    /**
     * An image that fails the j0_2.A check raises an exception instead of being left out of the
     * object.
     */
    override fun a(photo: SharePhoto): JSONObject {
        val imageUrl = photo.imageUrl
        val `object` = JSONObject()
        if (j0_2.A(imageUrl)) {
            try {
                `object`.put("url", imageUrl.toString())
            } catch (e: JSONException) {
                throw com.facebook.FacebookException("Unable to attach images", e)
            }
        } else {
            throw com.facebook.FacebookException("Only web images may be used in OG objects shared via the web dialog")
        }
        return `object`
    }

    override fun apply(o: Any?): Any? {
        // Ids 1 and 3 turn a Throwable into an error Resource with null data, id 4 gives an empty
        // list, and any other id expects a Cursor.
        when (classId) {
            1 -> {
                val e = o as Throwable
                val code = androidx.concurrent.futures.a_2.b(e, "it", e)
                val desc = u_2.g(e, "desc")
                return Resource(ResourceState.Error(code, desc), null)
            }
            3 -> {
                val e = o as Throwable
                val code = androidx.concurrent.futures.a_2.b(e, "it", e)
                val desc = u_2.g(e, "desc")
                return Resource(ResourceState.Error(code, desc), null)
            }
            4 -> return emptyList<Any>()
            else -> {
                // Rebuilds the stored contexts from the cursor rows
                val cursor = o as Cursor
                val list = ArrayList<Any?>()
                // Rows are read from the cursor's current position to the end; an empty cursor
                // yields an empty list.
                while (cursor.moveToNext()) {
                    val builder = EventContext.builder()
                    builder.setName(cursor.getString(1))
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // A null column 3 gives null data; otherwise the column is Base64 decoded with
                    // default flags.
                    builder.data = if (string == null) null else Base64.decode(string, 0)
                    list.add(builder.build())
                }
                return list
            }
        }
    }

    override fun c(position: Int, spanCount: Int, itemCount: Int): Int {
        when (classId) {
            // Only id 0 uses the home span rule; every other id falls through to the payment rule.
            0 -> return HomeController.singleSpan(position, spanCount, itemCount)
            else -> return PaymentController.spanSize(position, spanCount, itemCount)
        }
    }

    override fun d(enabled: Boolean) {
        when (classId) {
            // In every branch a false argument has no effect.
            5 -> if (enabled) {
                SdkCore.featureFlag = true
            }
            6 -> if (enabled) {
                if (!CrashSafeRunner.isCrashing(FeatureTask::class.java)) {
                    try {
                        // Exceptions from scheduling are dropped, while other throwables are
                        // handed to CrashSafeRunner under FeatureTask.
                        try {
                            SdkCore.getExecutor().execute(com.facebook.appevents.g_2(1))
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashSafeRunner.handleThrowable(FeatureTask::class.java, e)
                    }
                }
            }
            else -> if (enabled) {
                // The lock ensures only one handler is installed even with concurrent calls, and
                // it captures the previous default handler before replacing it.
                synchronized(CrashHandler.lock) {
                    if (SdkSettings.isEnabled()) {
                        CrashHandler.Reports.send()
                    }
                    if (CrashHandler.instance == null) {
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val crashHandler = CrashHandler(defaultHandler)
                        CrashHandler.instance = crashHandler
                        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                    }
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    AppConfig2.crashShieldEnabled = true
                    if (SdkSettings.isEnabled() && !j0_2.x()) {
                        val listInstrumentLogFile = kotlin.reflect.o_2.b()
                        // A missing directory or a null file listing gives an empty array, so no
                        // requests are built.
                        val argArray: Array<File> = if (listInstrumentLogFile == null) {
                            arrayOf()
                        } else {
                            listInstrumentLogFile.listFiles(i0_2(1)) ?: arrayOf()
                        }
                        val requests = ArrayList<GraphRequest>()
                        // Transform files into a list of GraphRequests containing request payloads
                        for (file in argArray) {
                            val instrumentData = InstrumentData(file)
                            // Files that fail instrumentData.b() are skipped.
                            if (instrumentData.b()) {
                                val params = JSONObject()
                                try {
                                    params.put("crash_shield", instrumentData.toString())
                                    // The path is the app id followed by "/instruments", for
                                    // example "123/instruments".
                                    val graphRequest = GraphRequest.c_2.h(
                                        null,
                                        String.format("%s/instruments", SdkCore.getApplicationId()),
                                        params,
                                        ReportCallback(instrumentData, 0)
                                    )
                                    requests.add(graphRequest)
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // No batch is run when there is nothing to send.
                        if (!requests.isEmpty()) {
                            val requestBatch = GraphRequestBatch(requests)
                            k0_2.e(requestBatch)
                            RequestBatchTask(requestBatch).executeOnExecutor(SdkCore.getExecutor(), *arrayOfNulls<Void>(0))
                        }
                    }
                    // This flag is set only when the CrashShield feature is enabled, after any
                    // reports have been queued.
                    CrashSafeRunner.enabled = true
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                    val threadCheckFlag = ThreadCheck.flag
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val instance = com.google.firebase.messaging.k_2.c
        // The result is always -1, whatever the task's outcome.
        return -1
    }
}
