/*
 * Filters a directory listing by name only: the prefix from InstrumentUtility, then one or more
 * digits, with the name ending in json.
 */
package com.facebook.internal

import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.io.FilenameFilter

// Accepts the stored crash-shield analysis reports.
class i0_2(val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean =
        name.matches(Regex("^${InstrumentUtility.ANALYSIS_REPORT_PREFIX}[0-9]+.json$"))
}
