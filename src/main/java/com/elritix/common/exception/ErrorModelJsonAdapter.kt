/*
 * A Moshi adapter for the error body. fromJson reads the three known fields in any order, skips
 * any others, and yields null when code is absent; toJson writes all three back.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads an error body; a missing message falls back to desc and the other way round.
 */
class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {
    /**
     * The options let selectName match names by index (0 code, 1 message, 2 desc) without building
     * strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): ErrorModel? {
        var code: Int? = null
        var message: String? = null
        var desc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader)
                1 -> message = stringAdapter.nullSafe().fromJson(reader)
                2 -> desc = stringAdapter.nullSafe().fromJson(reader)
                else -> {
                    // selectName returns -1 for an unknown name, which must be skipped together
                    // with its value to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (code == null) return null
        // Each text falls back to the other, then to empty. For example, {"code":7,"desc":"x"}
        // becomes code 7 with message and desc both "x".
        return ErrorModel(code, message ?: desc ?: "", desc ?: message ?: "")
    }

    override fun toJson(writer: JsonWriter, value: ErrorModel?) {
        writer.beginObject()
        // A null value writes an empty object.
        value?.let {
            writer.name("code").value(it.code)
            writer.name("message").value(it.message)
            writer.name("desc").value(it.desc)
        }
        writer.endObject()
    }
}
