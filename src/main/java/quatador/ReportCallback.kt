/*
 * Handles the reply to a Graph API request that uploaded instrumentation reports. kind picks the
 * path: 0 treats payload as one InstrumentData and any other value treats it as a list, so payload
 * must match kind or the cast fails. Both paths stop on a response error and clear the reports
 * only when the JSON body's success field is true.
 */
package quatador

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

class ReportCallback(
    val payload: Any,
    val kind: Int
) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) = when (kind) {
        0 -> processLog(payload as InstrumentData, response)
        else -> processLogs(payload as List<InstrumentData>, response)
    }
}

private fun ReportCallback.processLog(
    data: InstrumentData,
    response: GraphResponse
) {
    val exception = response.error
    val boolExceptions = response.jsonObject
    // An error response returns at once and leaves the data untouched.
    if (exception != null) {
        return
    }

    try {
        // Only an explicit success of true clears the report. A missing or non-boolean field
        // is swallowed as JSONException.
        if (boolExceptions?.getBoolean("success") == true) {
            data.clear()
        }
    } catch (e: JSONException) {
    }
}

private fun ReportCallback.processLogs(
    reports: List<InstrumentData>,
    response: GraphResponse
) {
    val exception = response.error
    val boolExceptions = response.jsonObject
    if (exception != null) {
        return
    }

    try {
        // A successful response clears every report; otherwise none.
        if (boolExceptions?.getBoolean("success") == true) {
            for (report in reports) {
                report.clear()
            }
        }
    } catch (e: JSONException) {
    }
}
