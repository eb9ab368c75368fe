/*
 * Copies the body of a finished OkHttp call into filePath and reports the outcome to a
 * DownloadListener. A transport failure or an unsuccessful status goes to onError. Otherwise the
 * body is written in 2048-byte chunks, with a percentage reported after each chunk, and then
 * onSuccess is called.
 */
package com.elritix.compontent.jsbridge.offline.net

import com.elritix.compontent.jsbridge.offline.util.FileUtils
import com.elritix.compontent.jsbridge.offline.util.FileUtils.DownloadListener
import webconfig.AppConfig2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownloadCallback(private val listener: DownloadListener, private val filePath: String) :
    Callback {

    override fun onFailure(
        call: Call,
        e: IOException
    ) {
        listener.onError(e)
    }

    @Throws(IOException::class)
    override fun onResponse(
        call: Call,
        response: Response
    ) {
        // The AppConfig2.path_h5 directory is created before the status is checked, so it also
        // appears for a failed download.
        val dir = File(AppConfig2.path_h5)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(filePath)
        val responseBody = response.body
        // The response is closed here because this path returns before the body is read.
        if (!response.isSuccessful) {
            response.close()
            listener.onError(IOException("Unexpected HTTP status " + response.code))
            return
        }
        if (null != responseBody) {
            var os: FileOutputStream? = null
            val inputStream = responseBody.source().inputStream()
            val total = responseBody.contentLength()
            // If the file cannot be created, onError is called so the listener still gets a
            // result.
            if (inputStream != null && FileUtils.ensureFile(file)) {
                try {
                    val buf = ByteArray(2048)
                    os = FileOutputStream(file)
                    var current: Long = 0
                    var len: Int
                    while (inputStream.read(buf).also { len = it } != -1) {
                        os.write(buf, 0, len)
                        current += len.toLong()
                        // The percentage truncates toward zero: after 1024 of 4096 bytes it is
                        // (0.25 × 100).toInt() = 25.
                        listener.onProgress((current * 1.0f / total * 100).toInt())
                    }
                    // onSuccess is sent only after every byte is written and flushed, and any
                    // exception while copying reports onError instead.
                    os.flush()
                    listener.onSuccess()
                } catch (e: Exception) {
                    listener.onError(e)
                } finally {
                    // Both streams are closed whatever the outcome, and a failure while closing
                    // calls no listener method.
                    try {
                        inputStream.close()
                        os?.close()
                    } catch (e: IOException) {
                    }
                }
            } else {
                file.toString()
                listener.onError(IOException("Cannot create file: $file"))
            }
        }
    }
}
