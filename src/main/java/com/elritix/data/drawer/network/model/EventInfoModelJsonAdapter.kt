/*
 * Reads and writes EventInfoModel as a JSON object with snake_case keys. fromJson records in a bit
 * mask which keys appeared. If all four appeared, it calls the primary constructor. Otherwise it
 * uses a reflectively found, cached defaults constructor, so missing keys take their declared
 * defaults. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import java.lang.reflect.Constructor

class EventInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventInfoModel>() {
    /**
     * Option indices 0 to 3 match the when branches in fromJson, so reordering these names changes
     * which property each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "event_name", "banner_img",
        "deep_link")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "eventId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "eventName")

    /**
     * Cached defaults constructor. Volatile makes a lookup on one thread visible to others, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EventInfoModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EventInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): EventInfoModel {
        var eventId: Int? = 0
        var eventName: String? = null
        var bannerImg: String? = null
        var deepLink: String? = null
        // Starts with every bit set, and bits 0 to 3 are cleared as each key is read. For example,
        // reading only event_name and deep_link leaves 0xfffffff5, so eventId and bannerImg get
        // their defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra response
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a known key throws instead of falling back to the
                    // default.
                    eventId = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("eventId", "event_id",
                        reader)

                    mask = mask and 1.inv()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("eventName",
                            "event_name", reader)

                    mask = mask and 2.inv()
                }
                2 -> {
                    bannerImg = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("bannerImg",
                            "banner_img", reader)

                    mask = mask and 4.inv()
                }
                3 -> {
                    deepLink = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("deepLink",
                            "deep_link", reader)

                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four properties were read, so the primary constructor can be used directly
        if (mask == 0xfffffff0.toInt()) {
            return EventInfoModel(
                eventId = eventId as Int,
                eventName = eventName as String,
                bannerImg = bannerImg as String,
                deepLink = deepLink as String
            )
        }
        val localConstructor: Constructor<EventInfoModel>? = this.constructorRef
        return if (localConstructor == null) {
            // Parameters are the four properties, the mask marking which ones to default, and a
            // marker argument passed as null.
            val constructorLatest =
                    EventInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonUtils.DEFAULT_CONSTRUCTOR_MARKER)

            this.constructorRef = constructorLatest
            constructorLatest
        } else {
            localConstructor
        }.newInstance(eventId, eventName, bannerImg, deepLink, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: EventInfoModel?) {
        // Null values are rejected here and need the nullSafe wrapper.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("event_name")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("banner_img")
        stringAdapter.toJson(writer, value.bannerImg)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }
}
