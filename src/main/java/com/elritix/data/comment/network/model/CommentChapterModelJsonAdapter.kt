/*
 * Converts CommentChapterModel to and from JSON keyed chapter_id, book_id and chapter_title.
 * fromJson tracks the keys present in a three-bit mask. With all three present it calls the
 * primary constructor; otherwise it uses the cached reflective constructor, so absent fields fall
 * back to 0, 0 and the empty string declared on the model. toJson always writes all three keys.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentChapterModel>() {
    /**
     * Name order sets both the selectName index and the mask bit: chapter_id is 0 and 0x1, book_id
     * is 1 and 0x2, chapter_title is 2 and 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id",
            "book_id", "chapter_title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(	), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(	),
            "title")

    @Volatile
    private var constructorRef: Constructor<CommentChapterModel>? = null

    override fun fromJson(reader: JsonReader): CommentChapterModel {
        var id: Int? = 0
        var bookId: Int? = 0
        var title: String? = null
        // Each bit cleared here marks a field that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. An explicit JSON null for any key is rejected by
            // unexpectedNull rather than replaced with the default.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "chapter_id",
                            reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
                            reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "chapter_title", reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1, 0x2 and 0x4 from -1 gives -8. For {"chapter_id": 7} the mask is -2,
        // so bookId and title keep their bits set and the constructor gives them 0 and "".
        if (mask == -8) {
            // All fields were present, so the primary constructor can be used
            return CommentChapterModel(
                    id as Int,
                    bookId as Int,
                    title as String
            )
        }
        // Missing fields take their defaults through the synthetic constructor
        val localConstructor: Constructor<CommentChapterModel> = constructorRef
                ?: CommentChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The arguments follow the synthetic constructor's parameter list: the three fields, then
        // the mask, then null for the marker.
        return localConstructor.newInstance(id, bookId, title, mask, null)
    }

    /**
     * Every field is written, defaults included, so the output always has all three keys.
     */
    override fun toJson(writer: JsonWriter, value_: CommentChapterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentChapterModel)"
    }
}
