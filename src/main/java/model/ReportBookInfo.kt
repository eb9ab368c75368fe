/*
 * A title and description pair, both empty strings by default.
 */
package model

data class ReportBookInfo(
    val title: String = "",
    val desc: String = "",
)
