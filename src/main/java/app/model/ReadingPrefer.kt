/*
 * Names a reading preference; status is a var, so it can change without copying.
 */
package app.model

data class ReadingPrefer(
    val name: String = "",
    var status: Int = 0,
    val id: Int = 0,
)
