/*
 * Converts between JSON objects and DedicatedBookModel with Moshi. One String adapter serves the
 * three text fields, and separate Int and Float adapters handle the id and score. fromJson reads
 * keys in any order, stores each matched value in a nullable local, skips unmatched keys, and then
 * builds the model, throwing if a required key never appeared. toJson writes all five keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DedicatedBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DedicatedBookModel>() {

    /**
     * Order matters here, because the position in this list is the index selectName returns and
     * the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_cover", "book_id",
            "book_name", "subclass_name", "book_score")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bookCover")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "bookScore")

    override fun fromJson(reader: JsonReader): DedicatedBookModel {
        var bookCover: String? = null
        var bookId: Int? = null
        var bookName: String? = null
        var subclassName: String? = null

        // Starts at 0f rather than null, so an absent book_score yields 0f instead of a
        // missing-property error.
        var bookScore: Float? = 0f
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each field fails at once on an explicit JSON null. If the same key appears
                // twice, the later value overwrites the earlier one.
                0 -> bookCover = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bookCover", "book_cover", reader)
                1 -> bookId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bookId", "book_id", reader)
                2 -> bookName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bookName", "book_name", reader)
                3 -> subclassName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subclassName", "subclass_name", reader)
                // An absent score becomes 0f, but an explicit null score still throws.
                4 -> bookScore = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bookScore", "book_score", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written. For example, an object with only
        // book_id and book_name throws here for book_cover, which is the first check.
        return DedicatedBookModel(
                bookCover = bookCover ?: throw Util.missingProperty("bookCover", "book_cover",
                        reader),
                bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
                bookName = bookName ?: throw Util.missingProperty("bookName", "book_name", reader),
                subclassName = subclassName ?: throw Util.missingProperty("subclassName",
                        "subclass_name", reader),
                bookScore = bookScore ?: 0f
                )
    }

    /**
     * Throws on a null model, so callers that need null output must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: DedicatedBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_cover")
        stringAdapter.toJson(writer, value.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.bookScore)
        writer.endObject()
    }

    /**
     * 40 is the exact length of the result: a 21-character prefix, an 18-character name and the
     * closing paren.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DedicatedBookModel").append(')')
    }
}
