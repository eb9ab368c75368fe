/*
 * Converts CloudShelfModel to and from JSON with Moshi's streaming reader and writer, using one
 * delegate adapter per value type. fromJson walks the object once, matches each key by its index
 * in a fixed name list, and records in a bit mask which defaulted properties it saw. If every
 * defaulted property arrived, it calls the plain constructor; otherwise it looks up by reflection
 * the constructor that takes the mask and fills in defaults. toJson writes the twelve properties
 * back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class CloudShelfModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CloudShelfModel>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson: book_id is 0, book_status is 11 and any other key yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "book_id",
            "fav_time",
            "book_name",
            "book_update",
            "last_chapter_id",
            "last_chapter_title",
            "book_cover",
            "isGive",
            "badge_text",
            "badge_color",
            "book_chapters",
            "book_status",
        )

    /**
     * Each delegate is shared by every property of its type; intAdapter, for instance, reads
     * book_id, last_chapter_id, isGive, book_chapters and book_status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "favTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")

    /**
     * This is the only delegate typed nullable, because book_cover is the only property allowed to
     * be null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<CloudShelfModel>? = null

    /**
     * Reads one JSON object; an explicit null for any field except book_cover, or a missing
     * badge_text or badge_color, throws with both the property name and the JSON key.
     */
    override fun fromJson(reader: JsonReader): CloudShelfModel {
        // Defaulted properties start at placeholder values; where their bit stays set, the
        // mask-taking constructor swaps in the model's own defaults.
        var bookId: Int? = 0
        var favTime: Long? = 0L
        var bookName: String? = null
        var bookUpdate: Long? = 0L
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var cover: ImageModel? = null
        var isGive: Int? = 0
        var badgeText: String? = null
        var badgeColor: String? = null
        var bookChapters: Int? = 0
        var status: Int? = 0
        // -1 sets every bit, and each branch clears its own bit when its key is read, so a bit
        // that stays set means the property keeps its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    favTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favTime", "fav_time", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookUpdate", "book_update", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    isGive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGive", "isGive", reader)
                    mask = mask and (1 shl 7).inv()
                }
                // The two badge fields have no bit to clear because they carry no default, so
                // their presence is checked after the loop instead.
                8 -> badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeText", "badge_text", reader)
                9 -> badgeColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeColor", "badge_color", reader)
                10 -> {
                    bookChapters = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookChapters", "book_chapters", reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "book_status", reader)
                    mask = mask and (1 shl 11).inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra JSON fields do
                    // not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so an object that lacks a badge field is fully
        // consumed before it fails; a repeated key simply overwrites the earlier value.
        if (badgeText == null) throw Util.missingProperty("badgeText", "badge_text", reader)
        if (badgeColor == null) throw Util.missingProperty("badgeColor", "badge_color", reader)
        // Bits 8 and 9 belong to the required badge fields and are never cleared.
        if (mask == 0xfffff300.toInt()) {
            // Worked mask: when all ten defaulted keys are present, bits 0-7, 10 and 11 are
            // cleared, which leaves 0xfffff300, so the plain constructor runs on the cast values.
            return CloudShelfModel(
                bookId = bookId as Int,
                favTime = favTime as Long,
                bookName = bookName as String,
                bookUpdate = bookUpdate as Long,
                lastChapterId = lastChapterId as Int,
                lastChapterTitle = lastChapterTitle as String,
                cover = cover,
                isGive = isGive as Int,
                badgeText = badgeText,
                badgeColor = badgeColor,
                bookChapters = bookChapters as Int,
                status = status as Int,
            )
        }
        // If, say, only book_id and the badges arrived, the mask is 0xfffffffe; this constructor
        // takes the twelve properties, the mask Int and a marker, and uses defaults wherever a bit
        // is set.
        val localConstructor: Constructor<CloudShelfModel> =
            constructorRef ?: CloudShelfModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            bookId, favTime, bookName, bookUpdate, lastChapterId, lastChapterTitle, cover, isGive,
            badgeText, badgeColor, bookChapters, status, mask, null,
        )
    }

    /**
     * Writes each property under the same key that fromJson reads, so the output decodes back onto
     * the same properties.
     */
    override fun toJson(writer: JsonWriter, value_: CloudShelfModel?) {
        // A null model is rejected outright; callers that need null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("fav_time")
        longAdapter.toJson(writer, value_.favTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.bookUpdate)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("isGive")
        intAdapter.toJson(writer, value_.isGive)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.bookChapters)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloudShelfModel)"
}
