/*
 * File helpers for creating a file path, deleting a directory tree and hex MD5 hashing, plus the
 * listener interface that download callbacks report to.
 */
package com.elritix.compontent.jsbridge.offline.util

import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileUtils {

    /**
     * Returns true only if file ends up as an existing regular file, creating missing parent
     * directories first. An existing directory, or a path with no parent, gives false.
     */
    fun ensureFile(file: File): Boolean {
        if (file.exists()) {
            return file.isFile
        }
        val parent = file.parentFile
        return if (parent != null && (if (parent.exists()) parent.isDirectory else parent.mkdirs())) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        } else false
    }

    fun deleteRecursively(file: File): Boolean {
        if (!file.exists()) return true
        // A missing path counts as deleted, but an existing plain file is left alone and yields
        // false.
        if (!file.isDirectory) {
            return false
        }
        val files = file.listFiles()
        if (files.isNullOrEmpty()) return file.delete()
        for (child in files) {
            // 删除目录下的文件
            if (child.isFile) {
                // The first child that cannot be deleted stops the walk and returns false, leaving
                // the remaining entries in place.
                if (!child.delete()) return false
            } else if (child.isDirectory && !deleteRecursively(file = child)) {
                return false
            }
        }
        return file.delete()
    }

    fun md5(s: String): String {
        var hash = ""
        try {
            val hashAlgorithm = "MD5"
            val digest = MessageDigest.getInstance(hashAlgorithm)
            digest.update(s.toByteArray())
            val bytes = digest.digest()
            val sb = StringBuffer()
            for (b in bytes) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, printed "ff", so the
                // 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b.toInt() and 0xFF))
            }
            hash = sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return hash
    }

    interface DownloadListener {
        fun onSuccess()
        fun onProgress(progress: Int)
        fun onError(e: Exception)
    }
}
