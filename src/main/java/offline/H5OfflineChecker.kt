/*
 * Each check fetches the package list first. It then compares every listed package by name with
 * the stored record, downloads the outdated ones one at a time, and finally rewrites the stored
 * list. cachedPage reads that same stored list. Both network steps turn asynchronous callbacks
 * into blocking calls with a latch and a timed wait. Packages missing from the fetched list drop
 * out of the stored list, while their files stay where they are.
 */
package offline

import com.elritix.compontent.jsbridge.offline.net.DownloadCallback
import com.elritix.compontent.jsbridge.offline.net.HttpClient
import com.elritix.compontent.jsbridge.offline.util.FileUtils
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import model.OfflineModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import webconfig.AppConfig2

/**
 * Brings the offline H5 packages up to date: reads the package list from the H5 host, downloads
 * each package that is new or has a newer update_time into AppConfig2.path_h5, and keeps the list
 * with each package's file in sp_h5_offline. Blocks; run it off the main thread.
 */
class H5OfflineChecker(private val client: HttpClient = HttpClient()) {

    /** True when every listed package is on disk and current; false asks for a retry. */
    fun check(): Boolean {
        // A failed or unparsable fetch returns false before the stored list is read or rewritten.
        val remote = JsonUtils.parseOfflineModels(fetchList() ?: return false, false)
        // Stored records are indexed by modelName, so when names repeat, the last record wins
        // under associateBy.
        val stored = JsonUtils.sharedPreferences.getString(KEY_MODELS, null)
            ?.let { JsonUtils.parseOfflineModels(JSONArray(it), true) }
            .orEmpty()
            .associateBy { it.modelName }
        val kept = JSONArray()
        var complete = true
        for (model in remote) {
            val old = stored[model.modelName]
            val oldFile = old?.filePath?.let { File(it) }
            // Reuse needs all three conditions: a stored record, a stored update time at least the
            // remote one, and its file still on disk. For example, stored 5 against remote 5
            // reuses the file, but stored 4 against remote 5 downloads again.
            val path = if (old != null && old.updateTime >= model.updateTime && oldFile?.isFile == true) {
                oldFile.path
            } else {
                // When a download fails, the old file is kept as a fallback if it still exists.
                // Because also runs even on a null path, any failed download sets complete to
                // false.
                download(model) ?: oldFile?.takeIf { it.isFile }?.path.also { complete = false }
            }
            // A package with neither a new download nor an old file is left out of the stored
            // list, so cachedPage will not find it afterwards.
            if (path != null) {
                kept.put(
                    JSONObject().put("update_time", model.updateTime).put("name", model.modelName)
                        .put("url", model.offlinePath).put("size", model.size).put("filePath", path)
                )
            }
        }
        // The whole stored list is replaced by kept, and apply writes it in the background.
        JsonUtils.sharedPreferences.edit().putString(KEY_MODELS, kept.toString()).apply()
        return complete
    }

    private fun fetchList(): JSONArray? {
        // Stays null on a network failure, an unsuccessful status, bad JSON, or no answer within
        // the timeout.
        var list: JSONArray? = null
        val done = CountDownLatch(1)
        // LIST_PATH is appended directly to base_url, so base_url must end with a slash for the
        // path to form correctly.
        client.enqueueRequest(AppConfig2.base_url + LIST_PATH, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                done.countDown()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (it.isSuccessful) {
                        list = try {
                            // A missing body parses as an empty array, so check sees no packages,
                            // clears the stored list and returns true.
                            JSONArray(it.body?.string() ?: "[]")
                        } catch (e: JSONException) {
                            null
                        }
                    }
                }
                // Counted down only after the body is read and the response closed, so await
                // returns after list is final.
                done.countDown()
            }
        })
        // Waits up to TIMEOUT_SECONDS, then returns whatever list holds at that moment.
        done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        return list
    }

    /** The package's file path once it is fully written, or null when the download failed. */
    private fun download(model: OfflineModel): String? {
        // The file name comes from FileUtils.md5 of the package URL alone, so a repeat download of
        // the same URL targets the same path.
        val file = File(AppConfig2.path_h5, FileUtils.md5(model.offlinePath))
        var ok = false
        val done = CountDownLatch(1)
        // DownloadCallback writes to file.path and reports to this listener, and progress updates
        // are ignored.
        client.enqueueRequest(model.offlinePath, DownloadCallback(object : FileUtils.DownloadListener {
            override fun onSuccess() {
                ok = true
                done.countDown()
            }

            override fun onProgress(progress: Int) {}

            override fun onError(e: Exception) {
                done.countDown()
            }
        }, file.path))
        // A timeout leaves ok false, so the package counts as failed even if its download finishes
        // later.
        done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        return if (ok) file.path else null
    }

    /**
     * cachedPage matches by exact offlinePath. It returns null when nothing is stored, no record
     * matches, or the file is no longer on disk.
     */
    companion object {
        /**
         * Shared-preferences key for the stored list; check writes it and cachedPage reads it.
         */
        const val KEY_MODELS = "offline_models"
        const val LIST_PATH = "v1/h5.offline_list"
        /**
         * The limit applies to each network step. For example, a check with three packages to
         * download may block for up to 4 × 60 = 240 seconds.
         */
        const val TIMEOUT_SECONDS = 60L

        /** The cached file of the stored package at [url], if it is on disk. */
        fun cachedPage(url: String): File? = JsonUtils.sharedPreferences.getString(KEY_MODELS, null)
            ?.let { JsonUtils.parseOfflineModels(JSONArray(it), true) }
            ?.firstOrNull { it.offlinePath == url }?.filePath?.let { File(it) }?.takeIf { it.isFile }
    }
}
