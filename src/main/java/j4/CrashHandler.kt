/*
 * Acts as a thread's uncaught-exception handler. It records SDK-related crashes as stored crash
 * reports, then hands every exception to the handler it replaced. Reports.send uploads the stored
 * reports later.
 */
package j4

import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import quatador.ReportCallback

class CrashHandler(private val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Only exceptions that InstrumentUtility attributes to the SDK are analyzed and saved. All
        // others go straight to the previous handler.
        if (InstrumentUtility.isSDKRelatedException(e)) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save()
        }
        // This runs for every exception, SDK-related or not. A null previous handler means nothing
        // further runs.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        val lock = Any()
        var instance: CrashHandler? = null
    }

    object Reports {
        // Sends at most five valid stored crash reports, oldest first by InstrumentData order.
        fun send() {
            // While data processing is restricted, nothing is read or sent.
            if (Utility.isDataProcessingRestricted) return
            // Report files that load into invalid data are dropped before sorting.
            val reports = InstrumentUtility.listExceptionReportFiles().map { InstrumentData.Builder.load(it) }
                .filter { it.isValid }.sortedWith { a, b -> a.compareTo(b) }
            val array = JSONArray()
            reports.take(5).forEach { array.put(it) }
            InstrumentUtility.sendReports("crash_reports", array, ReportCallback(reports, 1))
        }
    }
}
