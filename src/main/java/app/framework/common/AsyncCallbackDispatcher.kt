/*
 * Serves as an Rx mapping function, a feature-flag callback and a Play Services task continuation
 * in one class, with the constructor's mode deciding which branch each method takes. apply and
 * onCompleted both switch on that same mode, and values without their own case fall into the else
 * branches. The mode is the only state, so one instance behaves the same on every call.
 */
package app.framework.common

import android.os.Looper

import androidx.activity.HashesAndErrorTexts

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

import app.model.Pagination
import resource.Resource
import resource.ResourceState

class AsyncCallbackDispatcher(val mode: Int) : Function<Any, Any>, FeatureManager.Callback,
        Continuation<Any?, Any> {

    /**
     * Ignores the task, whatever its outcome, and always returns 403.
     */
    override fun then(task: Task<Any?>): Any {
        return 403
    }

    /**
     * Mode 6 enables ModelManager and every other mode ANRHandler; a false flag leaves both
     * untouched.
     */
    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            6 -> {
                if (enabled) {
                    ModelManager.enable()
                }
            }
            else -> {
                // Starts the ANR monitor only once; pending reports are sent when auto logging is on.
                if (enabled) {
                    ANRHandler.enable()
                }
            }
        }
    }

    /**
     * Every mode but 0 and 1 casts t to Throwable, so any other input there fails with
     * ClassCastException.
     */
    override fun apply(t: Any): Any {
       return when (mode) {
           0 -> {
               // A null main looper is turned into a NullPointerException before the scheduler is
               // built.
               val mainLooper = Looper.getMainLooper()
               if (mainLooper == null) {
                   throw NullPointerException("looper == null")
               }
               AndroidSchedulers.from(mainLooper, true)
           }
           1 -> {
               Pagination(emptyList<Any>(), 0, -1, "")
           }
           2 -> {
               val e = t as Throwable
               // Code and description come from the same throwable, and the Resource holds no
               // data.
               val code = androidx.concurrent.futures.FailureCodes.codeOf(e, "", e)
               val desc = HashesAndErrorTexts.errorDesc(e, "desc")
               Resource(ResourceState.Error(code, desc), null)
           }
           3 -> {
               val e = t as Throwable
               val code = androidx.concurrent.futures.FailureCodes.codeOf(e, "", e)
               val desc = HashesAndErrorTexts.errorDesc(e, "desc")
               Resource(ResourceState.Error(code, desc), null)
           }
           4 -> {
               val e = t as Throwable
               val code = androidx.concurrent.futures.FailureCodes.codeOf(e, "", e)
               val desc = HashesAndErrorTexts.errorDesc(e, "desc")
               Resource(ResourceState.Error(code, desc), null)
           }
           else -> {
               val e = t as Throwable
               val code = androidx.concurrent.futures.FailureCodes.codeOf(e, "", e)
               val desc = HashesAndErrorTexts.errorDesc(e, "desc")
               Resource(ResourceState.Error(code, desc), null)
           }
       }
    }
}
