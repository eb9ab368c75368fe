/*
 * Converts shelf-sync entries to and from JSON. Reading always builds a BookShelfSyncFolderModel
 * from tid, order, order_file, top and items, using a present-field bit mask and a cached
 * default-arguments constructor. Writing switches on the runtime type and emits either a book
 * entry's tid, order, order_file and top, or a folder's tid, order, top and nested items list. The
 * delegate adapters are created once from the Moshi instance and shared by both directions.
 */
package com.elritix.data.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import shelfsync.RequestBookShelfListModel

class RequestBookShelfListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestBookShelfListModel>() {

    /**
     * The index order must match fromJson's branches 0 to 4 and the mask bit that each branch
     * clears.
     */
    private val options =
        JsonReader.Options.of("tid", "order", "order_file", "top", "items")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tid")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "order")
    /**
     * Shared by every Int value: order_file and top when reading, and a book entry's tid and top
     * when writing.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "orderFile")

    /**
     * Reads and writes a folder's nested items list, passing each element through Moshi's adapter
     * for BookShelfSyncBookModel.
     */
    private val mutableListOfBookShelfSyncBookModelAdapter =
        moshi.adapter<List<BookShelfSyncBookModel>>(
            Types.newParameterizedType(
                List::class.java,
                BookShelfSyncBookModel::class.java
            ), emptySet(), "items"
        )

    /**
     * Holds the folder constructor once the first fromJson has found it by reflection.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfSyncFolderModel>? = null

    /**
     * The result is always a folder model, so even an object that describes a single book becomes
     * a folder whose missing items take the default. A recognised key holding JSON null throws
     * through unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): RequestBookShelfListModel {
        var tid: String? = null
        var order: Float? = 0.0f
        var orderFile: Int? = 0
        var top: Int? = 0
        var items: List<BookShelfSyncBookModel>? = null
        // All bits start set; reading tid clears bit 0 and order clears bit 1, so
        // {"tid":"x","order":2.5} ends with a mask of -4, and order_file, top and items use the
        // model's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tid = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "tid",
                        "tid",
                        reader
                    )
                    mask = mask and 0b1.inv()
                }

                1 -> {
                    order = floatAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "order",
                        "order",
                        reader
                    )

                    mask = mask and 0b10.inv()
                }

                2 -> {
                    orderFile = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "orderFile",
                        "order_file",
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
                    items =
                        mutableListOfBookShelfSyncBookModelAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "items", "items",
                                reader
                            )
                    mask = mask and 0b10000.inv()
                }

                -1 -> {
                    // -1 means no option matched and the name is still pending, so the name is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }

        }
        reader.endObject()

        // Looked up once with the five field types plus the mask and marker, then cached; the
        // parameter types must match the model's synthetic constructor exactly.
        val localConstructor: Constructor<BookShelfSyncFolderModel> =
            this.constructorRef
                ?: BookShelfSyncFolderModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .apply { this@RequestBookShelfListModelJsonAdapter.constructorRef = this }

        return localConstructor.newInstance(
            tid,
            order,
            orderFile,
            top,
            items,
            mask,
            null
        ) as BookShelfSyncFolderModel
    }

    /**
     * A null value is rejected, and wrapping the adapter with nullSafe() allows nulls.
     */
    override fun toJson(writer: JsonWriter, value: RequestBookShelfListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Any value that is not a BookShelfSyncBookModel is cast to BookShelfSyncFolderModel, so
        // any other subtype throws ClassCastException.
        when (value) {
            is BookShelfSyncBookModel -> {
                // A book entry is written flat with four keys and no items.
                writer.beginObject()
                writer.name("tid")
                intAdapter.toJson(writer, value.tid)
                writer.name("order")
                floatAdapter.toJson(writer, value.order)
                writer.name("order_file")
                floatAdapter.toJson(writer, value.orderFile)
                writer.name("top")
                intAdapter.toJson(writer, value.top)
                writer.endObject()
            }

            else -> {
                value as BookShelfSyncFolderModel
                // A folder leaves out order_file and nests its books under items, writing each one
                // through the list adapter.
                writer.beginObject()
                writer.name("tid")
                stringAdapter.toJson(writer, value.tid)
                writer.name("order")
                floatAdapter.toJson(writer, value.order)
                writer.name("top")
                intAdapter.toJson(writer, value.top)
                writer.name("items")
                mutableListOfBookShelfSyncBookModelAdapter.toJson(writer, value.items)
                writer.endObject()
            }
        }
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter("
                + "BookShelfSyncFolderModel"
                + ")")
    }
}
