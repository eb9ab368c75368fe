/*
 * Converts between JSON and DedicatedCouponInfoModel and hands the nested data object to a
 * DedicatedDataModel adapter taken from the same Moshi instance. fromJson collects code, data and
 * desc in any order and skips unknown keys. It throws if any of the three is null or absent.
 * toJson writes them in the order code, data, desc.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DedicatedCouponInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DedicatedCouponInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * This adapter does all the reading and writing of the data object, so its failures propagate
     * out of this class's fromJson and toJson.
     */
    private val dedicatedDataModelAdapter: JsonAdapter<DedicatedDataModel> =
        moshi.adapter(DedicatedDataModel::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "desc")

    override fun fromJson(reader: JsonReader): DedicatedCouponInfoModel {
        var code: Int? = null
        var data_: DedicatedDataModel? = null
        var desc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("code", "code", reader)
                // The property is tracked as data_, so error messages name data_ alongside the
                // JSON key data.
                1 -> data_ = dedicatedDataModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data_", "data", reader)
                2 -> desc = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("desc", "desc", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // None of these fields has a default, so each absent key throws. For example, with code
        // and desc present but data absent, the data_ check fails.
        return DedicatedCouponInfoModel(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                desc = desc ?: throw Util.missingProperty("desc", "desc", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: DedicatedCouponInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        dedicatedDataModelAdapter.toJson(writer, value.data)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 for the prefix, 24 for the model name and 1 for the paren.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DedicatedCouponInfoModel").append(')')
    }
}
