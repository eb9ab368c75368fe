/*
 * Converts between JSON objects and DailyRewardsModel with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed option table, reads both values through one shared
 * String adapter, and uses empty strings for keys it never sees. toJson writes both keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DailyRewardsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyRewardsModel>() {

    /**
     * The position of each name is the index selectName returns: 0 for reward, 1 for premium_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reward", "premium_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "reward")

    override fun fromJson(reader: JsonReader): DailyRewardsModel {
        var reward: String? = null
        var premiumName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while an absent key leaves the variable null
                // so that it later becomes an empty string.
                0 -> reward = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("reward", "reward", reader)
                1 -> premiumName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("premiumName", "premium_name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, including any nested object or array, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DailyRewardsModel(
                reward = reward ?: "",
                premiumName = premiumName ?: ""
                )
    }

    override fun toJson(writer: JsonWriter, value: DailyRewardsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        stringAdapter.toJson(writer, value.reward)
        writer.name("premium_name")
        stringAdapter.toJson(writer, value.premiumName)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact length: 21 for the prefix, 17 for the name and 1 for the
     * paren.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DailyRewardsModel").append(')')
    }
}
