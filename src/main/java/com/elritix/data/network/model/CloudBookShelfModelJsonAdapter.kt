/*
 * Converts CloudBookShelfModel to and from JSON using Moshi's streaming reader and writer.
 * fromJson walks the object once, matching each key against the options table by index and
 * decoding its value with a per-type adapter shared by all fields of that type. It clears one bit
 * of a mask for each property it sees. When all sixteen were seen it calls the constructor
 * directly; otherwise it passes the mask to the Kotlin default-argument constructor, which is
 * found by reflection once and cached in constructorRef, so the data class defaults fill the gaps.
 * toJson writes all sixteen keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to look up the delegate adapters below; apart from the cached
 * constructor, the adapter keeps no state between calls.
 */
class CloudBookShelfModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CloudBookShelfModel>() {
    /**
     * The position of each name in this list is both its branch number in fromJson's when and the
     * mask bit it clears, so 'tid' is 0 and 'top' is 15. Reordering or inserting a name means
     * renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tid",
            "name",
            "section_id",
            "book_status",
            "book_update",
            "book_chapters",
            "last_chapter_id",
            "last_chapter_title",
            "isGive",
            "book_cover",
            "book_score",
            "badge_text",
            "badge_color",
            "order",
            "order_file",
            "top",
        )

    /**
     * One String adapter serves all six string properties; the third argument is only the property
     * name Moshi uses in its messages, not a limit to tId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "tId",
        )

    /**
     * Shared by all six Int properties, from sectionId through top.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "sectionId",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "bookUpdate",
        )

    /**
     * The only delegate whose result is kept even when null, because book_cover is the one
     * property allowed to be JSON null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(
            ImageModel::class.java,
            emptySet(),
            "cover",
        )

    /**
     * Shared by order and order_file.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.java,
            emptySet(),
            "order",
        )

    @Volatile
    private var constructorRef: Constructor<CloudBookShelfModel>? = null

    /**
     * Reads one JSON object into a CloudBookShelfModel; the reader must be positioned at the
     * object's start. An explicit null in any field except book_cover throws rather than falling
     * back to the default.
     */
    override fun fromJson(reader: JsonReader): CloudBookShelfModel {
        // Primitives start at the same zeros as the data class defaults. Strings start null and
        // only count when their mask bit shows they were assigned.
        var tId: String? = null
        var bookName: String? = null
        var sectionId: Int = 0
        var bookStatus: Int = 0
        var bookUpdate: Long = 0L
        var bookChapters: Int = 0
        var lastChapterId: Int = 0
        var lastChapterTitle: String? = null
        var isGive: Int = 0
        var cover: ImageModel? = null
        var bookScore: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var order: Float = 0f
        var orderFile: Float = 0f
        var top: Int = 0

        // Starts with all 32 bits set, and bit i is cleared when option i is read. Example: a
        // payload with only tid and name leaves 0xfffffffc, so bits 2 to 15 still ask the
        // constructor for defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a key not in the table. Such keys and
            // their values are skipped, so unknown fields never fail the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key is simply read again: the later value overwrites the earlier one,
                // and clearing an already-cleared bit changes nothing.
                0 -> {
                    tId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tId", "tid", reader)

                    // (1 shl 0).inv() is every bit except bit 0, so the and clears only tId's bit
                    // and leaves the others as they were.
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    bookName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookName", "name", reader)

                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    sectionId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sectionId", "section_id", reader)

                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    bookStatus =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookStatus", "book_status", reader)

                    mask = mask and (1 shl 3).inv()
                }

                4 -> {
                    bookUpdate =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookUpdate", "book_update", reader)

                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    bookChapters =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookChapters", "book_chapters", reader)

                    mask = mask and (1 shl 5).inv()
                }

                6 -> {
                    lastChapterId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastChapterId", "last_chapter_id", reader)

                    mask = mask and (1 shl 6).inv()
                }

                7 -> {
                    lastChapterTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lastChapterTitle",
                                "last_chapter_title",
                                reader,
                            )

                    mask = mask and (1 shl 7).inv()
                }

                8 -> {
                    isGive =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isGive", "isGive", reader)

                    mask = mask and (1 shl 8).inv()
                }

                9 -> {
                    // There is no null check here: a JSON null is stored as-is and still clears
                    // bit 9, giving the same null the default would.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }

                10 -> {
                    bookScore =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookScore", "book_score", reader)

                    mask = mask and (1 shl 10).inv()
                }

                11 -> {
                    badgeText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("badgeText", "badge_text", reader)

                    mask = mask and (1 shl 11).inv()
                }

                12 -> {
                    badgeColor =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("badgeColor", "badge_color", reader)

                    mask = mask and (1 shl 12).inv()
                }

                13 -> {
                    order =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("order", "order", reader)

                    mask = mask and (1 shl 13).inv()
                }

                14 -> {
                    orderFile =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderFile", "order_file", reader)

                    mask = mask and (1 shl 14).inv()
                }

                15 -> {
                    top =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("top", "top", reader)

                    mask = mask and (1 shl 15).inv()
                }

                else -> {}
            }
        }
        // Consumes the closing brace, so the reader is left just past this object for any caller
        // reading further.
        reader.endObject()

        // All 16 properties were present, so the primary constructor can be used directly
        if (mask == 0xffff0000.toInt()) {
            // Each string was assigned a non-null value when its bit was cleared, so the casts
            // below cannot fail on this path.
            return CloudBookShelfModel(
                tId = tId as String,
                bookName = bookName as String,
                sectionId = sectionId,
                bookStatus = bookStatus,
                bookUpdate = bookUpdate,
                bookChapters = bookChapters,
                lastChapterId = lastChapterId,
                lastChapterTitle = lastChapterTitle as String,
                isGive = isGive,
                cover = cover,
                bookScore = bookScore as String,
                badgeText = badgeText as String,
                badgeColor = badgeColor as String,
                order = order,
                orderFile = orderFile,
                top = top,
            )
        } else {
            // The lookup signature is the 16 property types, then an Int for the default mask and
            // the DefaultConstructorMarker that Kotlin adds to constructors with default
            // arguments.
            @Suppress("UNCHECKED_CAST")

            val localConstructor: Constructor<CloudBookShelfModel> =
                constructorRef ?: CloudBookShelfModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Long::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    ImageModel::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Float::class.java,
                    Float::class.java,
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // In this constructor a set mask bit makes that parameter take its declared default
            // and ignore the value passed, so null strings for absent keys never reach the object.
            // The trailing null fills the marker slot.
            return localConstructor.newInstance(
                tId,
                bookName,
                sectionId,
                bookStatus,
                bookUpdate,
                bookChapters,
                lastChapterId,
                lastChapterTitle,
                isGive,
                cover,
                bookScore,
                badgeText,
                badgeColor,
                order,
                orderFile,
                top,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property, including empty strings and zeros that came from defaults, so a round
     * trip yields all sixteen keys even if the input had fewer.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: CloudBookShelfModel?,
    ) {
        // Null models are rejected rather than written; callers that need JSON null must use the
        // nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.bookUpdate)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.bookChapters)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("isGive")
        intAdapter.toJson(writer, value_.isGive)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("book_score")
        stringAdapter.toJson(writer, value_.bookScore)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("order")
        floatAdapter.toJson(writer, value_.order)
        writer.name("order_file")
        floatAdapter.toJson(writer, value_.orderFile)
        writer.name("top")
        intAdapter.toJson(writer, value_.top)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloudBookShelfModel)"
}
