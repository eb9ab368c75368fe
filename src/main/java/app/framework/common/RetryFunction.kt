package app.framework.common

import android.database.Cursor
import android.os.Handler
import android.os.Looper

import androidx.activity.u_2

import com.facebook.internal.FeatureManager
import com.facebook.internal.j0_2

import errorreports.ErrorReport
import errorreports.ErrorReportCallback
import errorreports.ErrorReportComparator
import errorreports.ErrorReportFilter
import feature.FeatureModule
import functions.ScheduledWorker
import resource.Resource
import resource.ResourceState
import schedulers.LooperScheduler
import sdk.SdkCore
import sdk.SdkSettings
import shield.CrashShield
import storage.EventStore

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable

import org.json.JSONArray

class RetryFunction(val mode: Int) : ScheduledWorker, FeatureManager.a_2, EventStore.Mapper {
    override fun apply(t: Any): Any {
        return when (mode) {
            0 -> {
                val callable = t as Callable<*>
                val mainLooper = Looper.getMainLooper()
                if (mainLooper == null) {
                    throw NullPointerException("looper == null")
                }
                LooperScheduler(Handler(mainLooper), true)
            }

            1 -> {
                val e = t as Throwable
                val code = androidx.concurrent.futures.a_2.b(e, "", e)
                val desc = u_2.g(e, "desc")
                Resource(ResourceState.Error(code, desc), null)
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

            else -> {
                // True when the cursor holds at least one row
                val cursor = t as Cursor
                cursor.count > 0
            }
        }
    }

    override fun d(enabled: Boolean) {
        when (mode) {
            4 -> {
                if (enabled) {
                    SdkCore.featureEnabled = true
                }
            }
            5 -> {
                if (enabled) {
                    if (!CrashShield.isObjectCrashing(FeatureModule::class.java)) {
                        try {
                            FeatureModule.enabled = true
                            FeatureModule.instance.initialize()
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(FeatureModule::class.java, th)
                        }
                    }
                }
            }
            else -> {
                // Sends the stored error reports, at most 1000 of them
                if (enabled) {
                    if (SdkSettings.isAutoLoggingEnabled() && !j0_2.x()) {
                        val reportDir: File? = kotlin.reflect.o_2.b()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(ErrorReportFilter(0))
                        }
                        val reports = ArrayList<ErrorReport>()
                        for (file in files) {
                            val report = ErrorReport(file)
                            if (report.errorMessage != null && report.timestamp != null) {
                                reports.add(report)
                            }
                        }
                        val comparator = ErrorReportComparator()
                        if (reports.size > 1) {
                            Collections.sort(reports, comparator)
                        }
                        val array = JSONArray()
                        var i = 0
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        kotlin.reflect.o_2.e("error_reports", array, ErrorReportCallback(reports))
                    }
                }
            }
        }
    }
}
