/*
 * Carries one task's identity fields, fixed at construction, and mutable results that stay null
 * until they are set.
 */
package events.store

import com.facebook.appevents.ml.Model
import java.io.File

/**
 * One on-device model task: [useCase] and [versionId] name its files and [ruleUri] is where its rule
 * file comes from; once that file is ready, [ruleFile] and [model] are set and [onPostExecute] runs.
 */
class ModelTaskHandler(val useCase: String, val ruleUri: String?, val versionId: Int) {
    var ruleFile: File? = null
    var model: Model? = null
    var onPostExecute: Runnable? = null
}
