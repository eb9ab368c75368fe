/*
 * Reads cloud bookshelf entries from JSON as either folders or books, choosing the kind by looking
 * ahead in the object before consuming it. fromJson scans a peeked copy for an "items" key, then
 * passes the real reader to readFolder or readBook. Those two read the known keys through shared
 * Moshi adapters and record which fields were present in a bit mask. Both build their result
 * through the Kotlin default-arguments constructor, which is found by reflection and cached in a
 * volatile field, so fields missing from the JSON take the model's defaults.
 */
package com.elritix.data.network.adapter

import cloudshelf.CloudBookModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.elritix.common.network.model.ImageModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * The Moshi instance is used only at construction to obtain the delegate adapters, and each
 * adapter field below is resolved once.
 */
class CloudBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CloudBookModel>() {

    /**
     * Positions in this list are the indices that selectName returns, and readFolder's branches 0
     * to 4 depend on this order; reordering the names would route values into the wrong fields.
     */
    private val options = JsonReader.Options.of("tid", "name", "order", "top", "items")
    /**
     * readBook follows the same rule: index 0 is "tid" through index 15 for "top", and reading
     * index n clears bit n of the mask.
     */
    private val optionsBook = JsonReader.Options.of(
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
        "top"
    )

    /**
     * The third argument only labels errors from the adapter lookup; this single adapter serves
     * every String field of both folders and books.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "tid"
    )
    /**
     * Shared by order in folders and by order and order_file in books.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(), "order"
    )
    /**
     * Shared by every Int field of books and by top in folders, despite its label.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "top"
    )

    private val listOfCloudBookShelfModelAdapter = moshi.adapter<List<CloudBookShelfModel>>(
        Types.newParameterizedType(
            List::class.java,
            CloudBookShelfModel::class.java
        ), emptySet(), "books"
    )

    /**
     * Declared nullable and used without a null check, so "book_cover": null is accepted and gives
     * a null cover, unlike every other field.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(), "cover"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "bookUpdate"
    )

    /**
     * peekJson returns a separate reader over the same upcoming value, so scanning it leaves the
     * real reader at the start of the object for the method chosen below. A JSON null or any
     * non-object value makes beginObject throw here.
     */
    override fun fromJson(reader: JsonReader): CloudBookModel? {
        val peek = reader.peekJson()

        // Objects that carry an "items" key are folders, everything else is a book.
        var isBook = true

        peek.beginObject()

        // The whole object is walked even after "items" is found, because every value has to be
        // skipped before endObject; only the presence of the key matters, never its value.
        while (peek.hasNext()) {
            when (peek.nextName()) {
                "items" -> {
                    peek.skipValue()
                    isBook = false
                }

                else -> peek.skipValue()
            }
        }

        peek.endObject()

        // Example: {"tid":"a","name":"b"} has no items key and is read as a book, while adding
        // "items":[] makes it a folder.
        return if (isBook) {
            readBook(reader)
        } else {
            readFolder(reader)
        }
    }

    /**
     * Reads tid, name, order, top and items, and skips unknown keys. Any recognised key that holds
     * JSON null makes unexpectedNull throw a JsonDataException naming both the property and the
     * JSON key.
     */
    private fun readFolder(reader: JsonReader): CloudBookShelfFolderModel {
        var tid: String? = null
        var folderName: String? = null
        // These values are placeholders: while their mask bits stay set, the constructor ignores
        // them and uses the model's defaults.
        var order: Float? = 0.0f
        var top: Int? = 0
        var books: List<CloudBookShelfModel>? = null

        // The mask starts with all bits set, and each field read clears its bit (tid is bit 0
        // through items at bit 4). The constructor treats a set bit as "use the default", so for
        // {"tid":"a","name":"b"} the mask ends as -1 & ~1 & ~2 = -4, and order, top and items fall
        // back to their defaults.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            val tId = reader.selectName(options)

            when (tId) {
                0 -> {
                    tid = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "tid",
                        "tid",
                        reader
                    )
                    mask = mask and 0b1.inv()
                }

                1 -> {
                    folderName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "folderName",
                        "name",
                        reader
                    )

                    mask = mask and 0b10.inv()
                }

                2 -> {
                    order = floatAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "order",
                        "order",
                        reader
                    )

                    mask = mask and 0b100.inv()
                }

                3 -> {
                    top = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "top",
                        "top",
                        reader
                    )

                    mask = mask and 0b1000.inv()
                }

                4 -> {
                    books = listOfCloudBookShelfModelAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "books", "items",
                        reader
                    )
                    mask = mask and 0b10000.inv()
                }

                else -> {
                    // selectName returns -1 for an unrecognised key and leaves that name
                    // unconsumed, so both the name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The first call looks up the synthetic constructor that takes the five fields plus the
        // mask and a DefaultConstructorMarker, then stores it in constructorRef for later calls.
        // The parameter types must match the model's constructor exactly, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localReturnreturn: Constructor<CloudBookShelfFolderModel>? =
            constructorRef ?: CloudBookShelfFolderModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Float::class.java,
                Int::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .apply { this@CloudBookModelJsonAdapter.constructorRef = this }

        // Arguments follow the constructor's parameter order, with the mask after the fields and
        // the final null filling the marker parameter.
        return localReturnreturn!!.newInstance(
            tid,
            folderName,
            order,
            top,
            books,
            mask,
            null
        )
    }

    /**
     * Uses the same scheme as readFolder over sixteen keys, and every key except book_cover
     * rejects JSON null.
     */
    private fun readBook(reader: JsonReader): CloudBookShelfModel {
        var tId: String? = null
        var tName: String? = null
        var sectionId: Int? = 0
        var bookStatus: Int? = 0
        var bookUpdate: Long? = 0
        var bookChapters: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var isGive: Int? = 0
        var bookCover: ImageModel? = null
        var bookScore: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var order: Float? = 0f
        var orderFile: Float? = 0f
        var top: Int? = 0

        // Bits 0 to 15 mirror the optionsBook indices; e.g. a book that has only tid, name and top
        // clears bits 0, 1 and 15, leaving the other thirteen fields at their defaults.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(optionsBook)) {

                0 -> {
                    tId = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "tId",
                        "tid",
                        reader
                    )

                    mask = mask and 0b1.inv()
                }

                1 -> {
                    tName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "bookName",
                        "name",
                        reader
                    )

                    mask = mask and 0b10.inv()
                }

                2 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "sectionId",
                        "section_id",
                        reader
                    )

                    mask = mask and 0b100.inv()
                }

                3 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "bookStatus",
                        "book_status",
                        reader
                    )

                    mask = mask and 0b1000.inv()
                }

                4 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "bookUpdate",
                        "book_update",
                        reader
                    )

                    mask = mask and 0b10000.inv()
                }

                5 -> {
                    bookChapters = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "bookChapters",
                        "book_chapters",
                        reader
                    )

                    mask = mask and 0b100000.inv()
                }

                6 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "lastChapterId",
                        "last_chapter_id",
                        reader
                    )

                    mask = mask and 0b1000000.inv()
                }

                7 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "lastChapterTitle",
                        "last_chapter_title",
                        reader
                    )

                    mask = mask and 0b10000000.inv()
                }

                8 -> {
                    isGive = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "isGive",
                        "isGive",
                        reader
                    )

                    mask = mask and 0b100000000.inv()
                }

                9 -> {
                    // No null check here, so both a missing key and an explicit null end with a
                    // null-or-default cover.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0b1000000000.inv()
                }

                10 -> {
                    bookScore = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "bookScore",
                        "book_score",
                        reader
                    )

                    mask = mask and 0b10000000000.inv()
                }

                11 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "badgeText",
                        "badge_text",
                        reader
                    )

                    mask = mask and 0b100000000000.inv()
                }

                12 -> {
                    badgeColor = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "badgeColor",
                        "badge_color",
                        reader
                    )

                    mask = mask and 0b1000000000000.inv()
                }

                13 -> {
                    order = floatAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "order",
                        "order",
                        reader
                    )

                    mask = mask and 0b10000000000000.inv()
                }

                14 -> {
                    orderFile = floatAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "orderFile",
                        "order_file",
                        reader
                    )

                    mask = mask and 0b100000000000000.inv()
                }

                15 -> {
                    top = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "top",
                        "top",
                        reader
                    )

                    mask = mask and 0b1000000000000000.inv()
                }

                -1 -> {
                    // An unrecognised key is skipped as both its name and its value.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }

        }
        reader.endObject()

        // Sixteen field types come first, then the mask int and the marker. These primitive and
        // boxed types must agree with the model's synthetic constructor, and the result is cached
        // in constructorRefBook.
        val localReturnreturn: Constructor<CloudBookShelfModel>? =
            constructorRefBook ?: CloudBookShelfModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .apply { this@CloudBookModelJsonAdapter.constructorRefBook = this }

        // The mask is passed after the sixteen values and before the null marker.
        return localReturnreturn!!.newInstance(
            tId,
            tName,
            sectionId,
            bookStatus,
            bookUpdate,
            bookChapters,
            lastChapterId,
            lastChapterTitle,
            isGive,
            bookCover,
            bookScore,
            badgeText,
            badgeColor,
            order,
            orderFile,
            top,
            mask,
            null
        )
    }

    /**
     * Volatile, so a constructor stored by one thread is visible to the others; until one is
     * stored, each call repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CloudBookShelfFolderModel>? = null

    @Volatile
    private var constructorRefBook: Constructor<CloudBookShelfModel>? = null

    /**
     * A null value is rejected with a NullPointerException, and a nullable variant comes from
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CloudBookModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CloudBookModel" + ")"
    }
}
