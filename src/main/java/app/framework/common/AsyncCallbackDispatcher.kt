package app.framework.common

import android.os.Handler
import android.os.Looper

import androidx.activity.u_2

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager

import functions.ScheduledWorker
import monitoring.MonitorManager
import monitoring.PeriodicChecker
import app.model.Pagination
import resource.Resource
import resource.ResourceState
import schedulers.LooperScheduler
import sdk.SdkCore
import sdk.SdkSettings
import shield.CrashShield
import tasks.Task
import tasks.TaskContinuation

import java.util.concurrent.TimeUnit

class AsyncCallbackDispatcher(val mode: Int) : ScheduledWorker, FeatureManager.a_2,
        TaskContinuation {

    override fun then(task: Task<*>): Any {
        return 403
    }

    override fun d(enabled: Boolean) {
        when (mode) {
            6 -> {
                if (enabled) {
                    if (!CrashShield.isObjectCrashing(ModelManager::class.java)) {
                        try {
                            val runnable = com.facebook.appevents.g_2(2)
                            try {
                                SdkCore.getExecutor().execute(runnable)
                            } catch (e: Exception) {
                                // A rejected execution is ignored
                            }
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(ModelManager::class.java, th)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    synchronized(MonitorManager::class.java) {
                        if (!CrashShield.isObjectCrashing(MonitorManager::class.java)) {
                            try {
                                // Starts only once
                                if (!MonitorManager.started.getAndSet(true)) {
                                    if (SdkSettings.isAutoLoggingEnabled()) {
                                        MonitorManager.reportPending()
                                    }
                                    if (!CrashShield.isObjectCrashing(PeriodicChecker::class.java)) {
                                        try {
                                            PeriodicChecker.executor.scheduleAtFixedRate(
                                                PeriodicChecker.checkTask,
                                                0L,
                                                500,
                                                TimeUnit.MILLISECONDS
                                            )
                                        } catch (th: Throwable) {
                                            CrashShield.handleThrowable(PeriodicChecker::class.java, th)
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                                CrashShield.handleThrowable(MonitorManager::class.java, th)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun apply(t: Any): Any {
       return when (mode) {
           0 -> {
               val mainLooper = Looper.getMainLooper()
               if (mainLooper == null) {
                   throw NullPointerException("looper == null")
               }
               LooperScheduler(Handler(mainLooper), true)
           }
           1 -> {
               Pagination(emptyList<Any>(), 0, -1, "")
           }
           2 -> {
               val e = t as Throwable
               val code = androidx.concurrent.futures.a_2.b(e, "", e)
               val desc = u_2.g(e, "desc")
               Resource(ResourceState.Error(code, desc), null)
           }
           3 -> {
               val e = t as Throwable
               val code = androidx.concurrent.futures.a_2.b(e, "", e)
               val desc = u_2.g(e, "desc")
               Resource(ResourceState.Error(code, desc), null)
           }
           4 -> {
               val e = t as Throwable
               val code = androidx.concurrent.futures.a_2.b(e, "", e)
               val desc = u_2.g(e, "desc")
               Resource(ResourceState.Error(code, desc), null)
           }
           else -> {
               val e = t as Throwable
               val code = androidx.concurrent.futures.a_2.b(e, "", e)
               val desc = u_2.g(e, "desc")
               Resource(ResourceState.Error(code, desc), null)
           }
       }
    }
}
