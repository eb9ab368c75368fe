/*
 * Initializes process-wide app settings: it reads the advertising ID, creates the cache and data
 * directories, and resolves a persistent device ID. It then loads the channel and media source
 * from shared preferences, reads the version name and installs a default reader configuration.
 * `init` runs these steps in order on one coroutine, and `initDevicesID` must finish first because
 * the identity file lives under `dataPath`. The optional listener is called last, once every field
 * below has been filled.
 */
package group.deny.goodbook.common.config

import android.content.Context
import android.content.pm.PackageManager
import app.framework.common.injection.RepositoryProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import group.deny.reader.config.OptionLoader
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ff.DensityUtil

object AppConfig {
    var cachePath: String? = null
    var dataPath: String? = null
    var versionName: String = ""
    var channel: String = "1"
    var advertisingId: String = ""
    var deviceId: String = ""
    var mediaSource: String = ""
    /**
     * When false, `channel` and `mediaSource` keep their defaults and are never passed to
     * `RepositoryProvider`.
     */
    var channelEnabled = true
    var isDefaultChannel = true
    var appKey: String = ""

    private suspend fun initDevicesID(context: Context) {
        advertisingId = withContext(Dispatchers.IO) {
            var advId = ""
            try {
                // This call can block, which is why it runs on the IO dispatcher; any exception
                // leaves the ID empty.
                val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                advId = idInfo.id.orEmpty()
            } catch (tr: Exception) {
                // Advertising ID is unavailable; fall back to an empty one
            }
            advId
        }
        // A zeroed-out advertising ID means the user opted out of tracking
        if (Pattern.compile("^0[0\\-]+0$").matcher(advertisingId).matches()) {
            advertisingId = ""
        }
        withContext(Dispatchers.IO) {
            val cachePat = context.cacheDir
            cachePath = cachePat.absolutePath
            File(cachePat, "hai/cache").apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            val storagePath = File(context.filesDir, "Opomah").apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            dataPath = storagePath.absolutePath
            // This local copy holds the filtered value so the synchronized block below reads one
            // fixed string.
            val advertisingId = advertisingId
            // The device ID is persisted once in an IDENTITY file and cached afterwards
            deviceId = synchronized(DeviceIdentity::class.java) {
                if (DeviceIdentity.cachedId == null) {
                    val identityDir = File(dataPath ?: "")
                    if (!identityDir.exists()) {
                        identityDir.mkdirs()
                    }
                    val identityFile = File(identityDir, "IDENTITY")
                    try {
                        // Once the file exists its content is kept, so a later change of
                        // advertising ID does not change `deviceId`.
                        if (!identityFile.exists()) {
                            if (advertisingId.isEmpty()) {
                                val uuid = UUID.randomUUID().toString()
                                val stream = FileOutputStream(identityFile)
                                stream.write(uuid.toByteArray())
                                stream.close()
                            } else {
                                val stream = FileOutputStream(identityFile)
                                stream.write(advertisingId.toByteArray())
                                stream.close()
                            }
                        }
                        val reader = RandomAccessFile(identityFile, "r")
                        val bytes = ByteArray(reader.length().toInt())
                        reader.readFully(bytes)
                        reader.close()
                        DeviceIdentity.cachedId = String(bytes)
                    } catch (e: Exception) {
                        // A read or write failure escapes the coroutine, so the channel, version
                        // and listener steps after it do not run.
                        throw RuntimeException(e)
                    }
                }
                DeviceIdentity.cachedId
            }
        }
    }


    fun init(context: Context, listener: (() -> Unit)?) {

        // With `Main.immediate` the block starts synchronously on the main thread up to its first
        // suspension, and the listener is later invoked on the main thread.
        CoroutineScope(Job() + Dispatchers.Main.immediate).launch {
            initDevicesID(context)
            if (channelEnabled) {
                val channelPreferences = context.getSharedPreferences("channel", Context.MODE_PRIVATE)
                // A missing key and a stored "1" both lead to channel "1".
                val storedChannel = channelPreferences.getString("fc", "1")
                if (storedChannel == "1") {
                    channel = "1"
                    if ("1" != "1") {
                        channelPreferences.edit().putString("fc", channel)
                            .apply()
                    }
                } else {
                    channel = storedChannel ?: "1"
                }
                // An absent or null entry becomes an empty string.
                mediaSource =
                    channelPreferences.getString("media_source", "") ?: ""
                RepositoryProvider.setChannel(channel)
                RepositoryProvider.setMediaSource(mediaSource)
            }

            try {
                val info = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                // If the package lookup fails, `versionName` keeps its previous value, which is ""
                // at startup.
                versionName = info.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            // This replaces the global reader configuration with 16 dp start padding, 6 dp end
            // padding, no title and disabled.
            OptionLoader.currentConfig = OptionLoader.create("").also {
                it.paddingStart = DensityUtil.dpToPxFloat(16f).toInt()
                it.paddingEnd = DensityUtil.dpToPxFloat(6f).toInt()
                it.showTitle = false
                it.enabled = false
            }
            listener?.invoke()
        }
    }

}
