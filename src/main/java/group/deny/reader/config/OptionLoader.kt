/*
 * Parses the reader options from JSON text into a ReaderOption.
 */
package group.deny.reader.config

import org.json.JSONObject

/**
 * The reader's page options, built from their JSON text; an empty text gives the defaults.
 */
object OptionLoader {
    var currentConfig: ReaderOption? = null

    fun create(json: String): ReaderOption {
        // Non-blank text that is not a JSON object throws JSONException; absent keys give 0
        // paddings and true for showTitle and enabled.
        val obj = if (json.isBlank()) JSONObject() else JSONObject(json)
        return ReaderOption(
            obj.optInt("paddingStart"),
            obj.optInt("paddingEnd"),
            obj.optBoolean("showTitle", true),
            obj.optBoolean("enabled", true)
        )
    }
}

class ReaderOption(
    var paddingStart: Int,
    var paddingEnd: Int,
    var showTitle: Boolean,
    var enabled: Boolean
)
