/*
 * Reads and writes WelfareReceiveModel as a JSON object whose key id holds the ids integer array.
 * Parsing records in a one-bit mask whether id was seen. If it was, the constructor receives the
 * array directly, even when it is null. If it was not, a reflective constructor that is looked up
 * once and cached supplies the declared default. Writing always emits the id key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareReceiveModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareReceiveModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Nullable, so that an explicit JSON null for id is kept as a null array instead of failing.
     */
    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
        moshi.adapter(IntArray::class.java, emptySet(), "ids")

    @Volatile
    private var constructorRef: Constructor<WelfareReceiveModel>? = null

    override fun fromJson(reader: JsonReader): WelfareReceiveModel {
        var result: IntArray? = null
        // One bit per constructor parameter, cleared once its value has been read
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    result = nullableIntArrayAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, which means id was present, even if its value was null.
        if (mask == -2) {
            return WelfareReceiveModel(
                ids = result
            )
        } else {
            var __ctorRef = constructorRef
            if (__ctorRef == null) {
                @Suppress("RedundantNullableReturnType")
                __ctorRef = WelfareReceiveModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = __ctorRef
            }
            // The unchanged mask of -1 asks the constructor to use the default for ids; null fills
            // the marker slot.
            val _result = __ctorRef.newInstance(result, mask, null)
            return _result
        }
    }

    override fun toJson(writer: JsonWriter, value: WelfareReceiveModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntArrayAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(").append("WelfareReceiveModel").append(')') }
}
