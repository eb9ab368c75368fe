/*
 * Holds a version code with Int force-show and update-type values.
 */
package app.model

data class UpdateInfo(
    val versionCode: Int = 0,
    val forceShow: Int = 0,
    val updateType: Int = 0,
)
