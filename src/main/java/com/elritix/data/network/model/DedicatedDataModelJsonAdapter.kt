/*
 * Converts between JSON and DedicatedDataModel by handing each nested object to its own adapter
 * from Moshi. A coupon payload is parsed as this object first, and then as its book and event in
 * turn. The two keys may arrive in either order. Unknown keys are skipped, and a null or missing
 * book or event throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DedicatedDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DedicatedDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("book", "event")

    private val dedicatedBookModelAdapter: JsonAdapter<DedicatedBookModel> =
        moshi.adapter(DedicatedBookModel::class.java, emptySet(), "book")

    private val dedicatedEventModelAdapter: JsonAdapter<DedicatedEventModel> =
        moshi.adapter(DedicatedEventModel::class.java, emptySet(), "event")

    override fun fromJson(reader: JsonReader): DedicatedDataModel {
        var book: DedicatedBookModel? = null
        var event: DedicatedEventModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the entire book object and leaves the reader at the
                // next key of this object.
                0 -> book = dedicatedBookModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("book", "book", reader)
                1 -> event = dedicatedEventModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("event", "event", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing checks run in argument order, so when both keys are absent the error reports
        // book.
        return DedicatedDataModel(
                book = book ?: throw Util.missingProperty("book", "book", reader),
                event = event ?: throw Util.missingProperty("event", "event", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: DedicatedDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book")
        dedicatedBookModelAdapter.toJson(writer, value.book)
        writer.name("event")
        dedicatedEventModelAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    /**
     * 40 is the exact length: 21 prefix characters, 18 for the name and 1 closing paren.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DedicatedDataModel").append(')')
    }
}
