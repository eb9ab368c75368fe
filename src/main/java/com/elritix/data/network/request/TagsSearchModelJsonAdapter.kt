/*
 * Converts TagsSearchModel to and from a JSON object whose keys book_tags, section, offset and
 * limit feed the tags, section, offset and limit properties. Reading fills four locals and a
 * four-bit mask of the keys seen. If all four keys appeared, the primary constructor is called;
 * otherwise a reflective constructor that takes the mask supplies defaults for the missing ones.
 * Writing emits the four keys in that fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagsSearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsSearchModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_tags", "section", "offset", "limit")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tags")

    /**
     * Shared by section and limit; the boxed Int type lets a JSON null come through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "section")

    /**
     * Primitive adapter for offset, the only field whose null is rejected while reading.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "offset")

    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null

    override fun fromJson(reader: JsonReader): TagsSearchModel {
        var result: String? = null
        var result_1: Int? = null
        // Placeholder for a missing offset, because the primitive constructor parameter needs some
        // value; while bit 2 is still set, the constructor uses its default instead.
        var result_2 = 0
        var result_3: Int? = null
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
                    result = nullableStringAdapter.fromJson(reader)
                    // A key that is present with an explicit null still clears its bit, so null is
                    // used rather than the declared default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    result_1 = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    result_2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offset", "offset", reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    result_3 = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all four low bits turns -1 into -16. If only offset and limit arrive, -1 with
        // bits 2 and 3 cleared is -13, so tags and section come from their defaults below.
        if (mask == -16) {
            return TagsSearchModel(
                tags = result,
                section = result_1,
                offset = result_2,
                limit = result_3
            )
        } else {
            var __ctorRef = constructorRef
            if (__ctorRef == null) {
                @Suppress("RedundantNullableReturnType")
                __ctorRef = TagsSearchModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = __ctorRef
            }
            // Arguments follow the constructor order: the four values, then the mask, then null in
            // the marker slot.
            val _result = __ctorRef.newInstance(result, result_1, result_2, result_3, mask, null)
            return _result
        }
    }

    override fun toJson(writer: JsonWriter, value: TagsSearchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_tags")
        nullableStringAdapter.toJson(writer, value.tags)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("TagsSearchModel").append(')') }
}
