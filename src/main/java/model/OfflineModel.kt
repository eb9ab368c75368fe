/*
 * An H5 package record; filePath stays null when no file is known.
 */
package model

data class OfflineModel(
    val updateTime: Int = 0,
    val modelName: String = "",
    val offlinePath: String = "",
    val size: Long = 0L,
    val filePath: String? = null,
)
