package app.framework.common.ui.home

import android.database.Cursor
import android.util.Base64
import androidx.activity.u_2
import com.facebook.FacebookException
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler
import com.facebook.share.internal.OpenGraphJSONUtility
import com.facebook.share.model.SharePhoto
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import io.reactivex.functions.Function
import resource.Resource
import resource.ResourceState
import org.json.JSONException
import org.json.JSONObject

/**
 * One class serves several callback interfaces, and classId picks the behaviour of apply.
 */
@Suppress("UNCHECKED_CAST")
class HomeSpanOverride<T>(val classId: Int) : Function<Any?, T>, FeatureManager.Callback,
    OpenGraphJSONUtility.PhotoJSONProcessor, Continuation<Any?, Any?> {

    /**
     * An image that is not a web image raises an exception instead of being left out of the
     * object.
     */
    override fun toJSONObject(photo: SharePhoto): JSONObject {
        val imageUrl = photo.imageUrl
        val `object` = JSONObject()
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

    override fun apply(o: Any): T {
        // Ids 1 and 3 turn a Throwable into an error Resource with null data, id 4 gives an empty
        // list, and any other id expects a Cursor.
        when (classId) {
            1 -> {
                val e = o as Throwable
                val code = androidx.concurrent.futures.a_2.b(e, "it", e)
                val desc = u_2.g(e, "desc")
                return Resource(ResourceState.Error(code, desc), null) as T
            }
            3 -> {
                val e = o as Throwable
                val code = androidx.concurrent.futures.a_2.b(e, "it", e)
                val desc = u_2.g(e, "desc")
                return Resource(ResourceState.Error(code, desc), null) as T
            }
            4 -> return emptyList<Any>() as T
            else -> {
                // Rebuilds the stored contexts from the cursor rows
                val cursor = o as Cursor
                val list = ArrayList<Any?>()
                // Rows are read from the cursor's current position to the end; an empty cursor
                // yields an empty list.
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    builder.setBackendName(cursor.getString(1))
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // A null column 3 gives null data; otherwise the column is Base64 decoded with
                    // default flags.
                    builder.setExtras(if (string == null) null else Base64.decode(string, 0))
                    list.add(builder.build())
                }
                return list as T
            }
        }
    }

    override fun onCompleted(enabled: Boolean) {
        // A false argument has no effect.
        if (enabled) {
            CrashHandler.enable()
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                ExceptionAnalyzer.enable()
                CrashShieldHandler.enable()
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                ThreadCheckHandler.enable()
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // The result is always -1, whatever the task's outcome.
        return -1
    }
}
