/*
 * Converts CommentBookModel to and from a JSON object with six snake_case keys, using shared Int,
 * String and nullable ImageModel adapters. fromJson reads the keys in any order into locals and
 * records in a bit mask which ones appeared. It uses the primary constructor when all six were
 * seen and the cached default-argument constructor otherwise. toJson always writes all six keys in
 * a fixed order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class CommentBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentBookModel>() {
    /**
     * The position of each name here is the index that selectName returns. It must stay in step
     * with the when branches and the mask bits: book_id is 0 and bit 0x1, and book_cover is 5 and
     * bit 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name",
            "book_status", "class_name", "book_words", "book_cover")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(	), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(	), "bookName")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter<ImageModel?>(ImageModel::class.java,
            emptySet(	), "cover")

    /**
     * Holds the reflective constructor after its first lookup. Threads racing on the first
     * fallback decode may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CommentBookModel>? = null

    override fun fromJson(reader: JsonReader): CommentBookModel {
        var bookId: Int? = 0
        var bookName: String? = null
        var bookStatus: Int? = 0
        var className: String? = null
        var bookWords: Int? = 0
        var cover: ImageModel? = null
        // Each bit cleared here marks a field that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped along with its value. A repeated key
            // overwrites the earlier value and leaves its bit cleared.
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
                            reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name",
                            reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookStatus",
                            "book_status", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
                            "class_name", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    bookWords = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookWords",
                            "book_words", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // Unlike the other fields, an explicit null cover is accepted and still counts
                    // as present, so the model gets null rather than the default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all six low bits are cleared, -1 becomes -64. If only book_cover is missing, mask
        // stays -32 with bit 0x20 set, so the reflective path runs. The casts below hold on this
        // path because every non-null field was read and checked.
        if (mask == -64) {
            // All fields were present, so the primary constructor can be used
            return CommentBookModel(
                    bookId as Int,
                    bookName as String,
                    bookStatus as Int,
                    className as String,
                    bookWords as Int,
                    cover
            )
        }
        // Missing fields take their defaults through the synthetic constructor
        val localConstructor: Constructor<CommentBookModel> = constructorRef
                ?: CommentBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, ImageModel::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The mask tells the constructor which parameters take their declared defaults. The final
        // null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
        return localConstructor.newInstance(bookId, bookName, bookStatus, className, bookWords, cover, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CommentBookModel?) {
        // Writing a null model throws; a nullable caller needs the nullSafe wrapper named in the
        // message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.bookWords)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentBookModel)"
    }
}
