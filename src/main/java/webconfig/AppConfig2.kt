/*
 * A single mutable instance shared by the whole process. Every field starts null, empty or an
 * empty set until other code assigns it, so readers must run after that setup.
 */
package webconfig

import android.content.Context

/**
 * Settings of the offline H5 pages: where they are kept, which hosts they may load, and the
 * header values their requests carry.
 */
object AppConfig2 {
    var appVersionName: String? = null
    var context: Context? = null
    var path_h5: String = ""
    var base_url: String = ""
    var whiteList_AppConfig: Set<String> = emptySet()
    var userAgent: String = ""
    var deviceId: String = ""
    var lang: String = ""
    var timezone: String = ""
    var operatorInfo: String = ""
    var clientInfo: String = ""
}
