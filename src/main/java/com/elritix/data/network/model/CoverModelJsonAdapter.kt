/*
 * Converts CoverModel to and from a JSON object with a single "vert" key, using Moshi's String
 * adapter for the value. fromJson records in a bit mask whether "vert" was seen. It builds the
 * object directly when the key was present, and otherwise goes through Kotlin's default-argument
 * constructor so the declared default applies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CoverModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoverModel>() {
    /**
     * Index 0 of this table is "vert"; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vert")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "vert",
        )

    /**
     * Holds the reflected default-argument constructor once it has been looked up. It is volatile
     * so that a lookup done on one thread is seen by others; a concurrent first call may look it
     * up twice, which is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<CoverModel>? = null

    override fun fromJson(reader: JsonReader): CoverModel {
        var vert: String? = null
        // Every bit starts set, meaning "use the default"; reading a field clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    vert =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vert",
                            "vert",
                            reader
                        )
                    // A duplicate "vert" key overwrites the earlier value, and clearing the bit
                    // again changes nothing.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with only bit 0 cleared, so "vert" was read. For {} the mask stays -1 and the
        // else branch runs instead.
        return if (mask0 == -2) {
            CoverModel(
                vert = vert as String
            )
        } else {
            // For {}, the constructor gets vert=null and mask -1. Bit 0 is set, so Kotlin ignores
            // the null and uses "".
            val localConstructorRef = this.constructorRef
                ?: CoverModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructorRef.newInstance(
                vert,
                mask0,
				null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CoverModel?) {
        if (value == null) {
            // A null value is refused here; callers that need to write null must wrap the adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value.vert)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CoverModel").append(')')
    }
}
