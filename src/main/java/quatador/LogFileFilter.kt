/*
 * Filters file names by kind: 0 keeps names such as anr_log_12.json, and any other kind keeps
 * names that start with event.
 */
package quatador

import java.io.File
import java.io.FilenameFilter

class LogFileFilter(val kind: Int) : FilenameFilter {

    override fun accept(file: File, filename: String) = when (kind) {
        0 -> filename.matches(Regex(String.format("^%s[0-9]+.json\$", "anr_log_")))
        else -> filename.startsWith("event")
    }
}
