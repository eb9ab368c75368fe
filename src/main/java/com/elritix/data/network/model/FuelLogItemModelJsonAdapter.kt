/*
 * Converts FuelLogItemModel to and from a three-key JSON object. fromJson records in mask0 which
 * keys were present. When all three were read it calls the primary constructor. Otherwise it calls
 * Kotlin's default-argument constructor, which is looked up once by reflection and cached, so
 * absent keys take their declared defaults. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelLogItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FuelLogItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dateline", "premium", "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "date")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * This field is volatile so that a constructor cached by one thread is visible to other
     * threads. Until a constructor is cached, each call repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FuelLogItemModel>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): FuelLogItemModel {
        // date and premium start at 0 rather than null because the default-argument constructor
        // takes primitive ints and cannot receive null for an absent key. The mask still tells it
        // to use the declared default.
        var date: Int? = 0
        var premium: Int? = 0
        var status: String? = null
        // Bits 0, 1 and 2 stand for dateline, premium and status, and a set bit means that key was
        // absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("date", "dateline", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    status = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 gives -8, which means every key was read. With only
        // "dateline" and "status" present, mask0 is -1 & ~1 & ~4 = -6. Bit 1 stays set, so premium
        // falls back to 0.
        return if (mask0 == -8) {
            FuelLogItemModel(
                date = date!!,
                premium = premium!!,
                status = status as String
            )
        } else {
            // Defaults are still needed; use the synthetic constructor that fills them in.
            val constructor: Constructor<FuelLogItemModel> = this.constructorRef
                ?: FuelLogItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            constructor.newInstance(date, premium, status, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FuelLogItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateline")
        intAdapter.toJson(writer, value.date)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the result: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FuelLogItemModel").append(')')
    }
}
