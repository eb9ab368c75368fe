/*
 * Describes an available update by version, version code, need and force flags, tips and a URL.
 */
package app.model

data class UpdateInfoNew(
    val version: String = "",
    val versionCode: Int = 0,
    val needUpdate: Boolean = false,
    val forceUpdate: Boolean = false,
    val tips: String = "",
    val url: String = "",
)
