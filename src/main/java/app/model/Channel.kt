/*
 * Serializable channel record: integer id plus name, image and link strings.
 */
package app.model

import java.io.Serializable

data class Channel(
    val appLink: String,
    val channelId: Int,
    val channelName: String,
    val img: String,
) : Serializable
