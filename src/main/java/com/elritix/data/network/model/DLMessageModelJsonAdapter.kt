/*
 * Converts DLMessageModel to and from a JSON object with eleven snake_case keys. Shared Int,
 * String and Long adapters serve all fields of the same type, and a nullable BookModel adapter
 * handles "book". fromJson clears one bit of mask0 per key it reads. When all eleven keys arrive
 * it calls the primary constructor. Otherwise it calls the cached default-argument constructor,
 * where the remaining set bits select declared defaults. toJson writes every property under its
 * JSON key in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DLMessageModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DLMessageModel>() {
    /**
     * The order here fixes the selectName indices 0 to 10, which match bits 0x1 through 0x400 of
     * mask0 and the constructor's parameter order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "content",
            "deep_link",
            "image",
            "data_type",
            "data_id",
            "read_status",
            "create_time",
            "end_time",
            "book"
        )

    /**
     * One Int adapter is reused for id, dataType, dataId and readStatus.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "id"
        )

    /**
     * One String adapter is reused for title, content, deepLink and image.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title"
        )

    /**
     * Shared by createTime and endTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "createTime"
        )

    /**
     * Unlike the other adapters, this one may yield null, so "book" has no null check.
     */
    private val nullableBookModelAdapter: JsonAdapter<BookModel?> =
        moshi.adapter(
            BookModel::class.java,
            emptySet(),
            "book"
        )

    /**
     * Caches the reflected default-argument constructor after its first lookup so later calls skip
     * reflection.
     */
    @Volatile
    private var constructorRef: Constructor<DLMessageModel>? = null

    override fun fromJson(reader: JsonReader): DLMessageModel {
        // Numbers start at 0 rather than null, so the primitive constructor parameters get a
        // non-null value to unbox even when the key is missing; the mask bit still selects the
        // declared default.
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        var deepLink: String? = null
        var image: String? = null
        var dataType: Int? = 0
        var dataId: Int? = 0
        var readStatus: Int? = 0
        var createTime: Long? = 0L
        var endTime: Long? = 0L
        var book: BookModel? = null
        // Starts with all bits set; eleven bits are cleared as keys are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside the options table are skipped along with their values, so extra
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-nullable field throws a JsonDataException that names
                    // both the property and the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deepLink",
                        "deep_link",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image",
                        "image",
                        reader
                    )
                    // Bits run 0x1, 0x2, 0x4, up to 0x400 for the eleventh field; this one is bit
                    // 4, for "image".
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    dataType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataType",
                        "data_type",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    dataId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataId",
                        "data_id",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    readStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readStatus",
                        "read_status",
                        reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createTime",
                        "create_time",
                        reader
                    )
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endTime",
                        "end_time",
                        reader
                    )
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    // An explicit null for "book" is accepted and still clears bit 0x400.
                    book = nullableBookModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the low eleven bits cleared (2^11 = 2048), meaning every key was read.
        // The casts and !! below cannot fail because each branch stored a non-null value.
        return if (mask0 == -2048) {
            DLMessageModel(
                id = id!!,
                title = title as String,
                content = content as String,
                deepLink = deepLink as String,
                image = image as String,
                dataType = dataType!!,
                dataId = dataId!!,
                readStatus = readStatus!!,
                createTime = createTime!!,
                endTime = endTime!!,
                book = book
            )
        } else {
            // Parameter types must match the model's constructor exactly: eleven properties, one
            // Int mask, then the marker, or the lookup fails.
            val localConstructorRef = this.constructorRef
                ?: DLMessageModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    BookModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Example: with only "id" and "title" present, mask0 is -1 & ~1 & ~2 = -4. Bits 2 to
            // 10 stay set, so content to book take their declared defaults despite the placeholder
            // arguments.
            localConstructorRef.newInstance(
                id,
                title,
                content,
                deepLink,
                image,
                dataType,
                dataId,
                readStatus,
                createTime,
                endTime,
                book,
                mask0,
				null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DLMessageModel?) {
        // Top-level null must be handled by a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("data_type")
        intAdapter.toJson(writer, value.dataType)
        writer.name("data_id")
        intAdapter.toJson(writer, value.dataId)
        writer.name("read_status")
        intAdapter.toJson(writer, value.readStatus)
        writer.name("create_time")
        longAdapter.toJson(writer, value.createTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("book")
        // A null book is handed to the nullable adapter; whether the key appears in the output
        // depends on the writer's null settings.
        nullableBookModelAdapter.toJson(writer, value.book)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DLMessageModel").append(')')
    }
}
