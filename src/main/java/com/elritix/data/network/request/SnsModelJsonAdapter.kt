/*
 * Reads and writes SnsModel as a JSON object with the single key sns_platform, which maps to the
 * snsPlatform property. Parsing keeps the value and a bitmask of the parameters that were found.
 * If the key was present, it builds the object directly; if not, it uses a reflective constructor
 * that is looked up once and cached. Writing always emits that one key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SnsModel>() {
    /**
     * selectName returns index 0 for sns_platform and -1 for any other key, and these are the
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sns_platform")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "snsPlatform")

    @Volatile
    private var constructorRef: Constructor<SnsModel>? = null

    override fun fromJson(reader: JsonReader): SnsModel {
        var result: String? = null
        // One bit per constructor parameter, cleared once its value has been read
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested objects.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    // An explicit JSON null is rejected here, and the error names both the
                    // property and the JSON key.
                    result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "snsPlatform", "sns_platform", reader
                    )
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // Starting from -1 (all bits set), clearing bit 0 gives -2, so this branch runs only when
        // sns_platform was read.
        if (mask == -2) {
          return  SnsModel(
                snsPlatform = result as String
            )
        } else {
            // The lookup happens once and is kept in the volatile field; two threads racing here
            // only repeat the same lookup.
            var __ctorRef = constructorRef
            if (__ctorRef == null) {
                @Suppress("RedundantNullableReturnType")
                __ctorRef = SnsModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = __ctorRef
            }
            // Bits still set in mask tell this constructor which parameters to take from their
            // declared defaults; the trailing null fills the marker slot.
            val _result = __ctorRef.newInstance(result, mask, null)
            return _result
        }
    }

    override fun toJson(writer: JsonWriter, value: SnsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sns_platform")
        stringAdapter.toJson(writer, value.snsPlatform)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(30) { append("GeneratedJsonAdapter(").append("SnsModel").append(')') }
}
