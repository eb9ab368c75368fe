/*
 * Wraps a list of reading preferences, which is empty by default.
 */
package entity

import app.model.ReadingPrefer

data class ReadingPrefers(
    val list: List<ReadingPrefer> = emptyList(),
)
