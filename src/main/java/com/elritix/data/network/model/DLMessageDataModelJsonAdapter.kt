/*
 * Reads and writes DLMessageDataModel as a JSON object whose "type_list" and "list" arrays are
 * delegated to the list adapters for MessageTypeListModel and DLMessageModel. fromJson fills local
 * variables and tracks in a bit mask which keys appeared. It then either calls the primary
 * constructor or the Kotlin default-argument constructor, so missing keys take their declared
 * empty-list defaults. toJson always writes both keys in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DLMessageDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DLMessageDataModel>() {
    /**
     * Positions 0 and 1 here match the when-branches in fromJson and the mask bits 1 and 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type_list", "list")

    /**
     * Builds the List<MessageTypeListModel> adapter from the parameterized type, so each element
     * is parsed by Moshi's adapter for that model.
     */
    private val listOfMessageTypeListModelAdapter: JsonAdapter<List<MessageTypeListModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MessageTypeListModel::class.java
            ),
            emptySet(),
            "typeList",
        )

    private val listOfDLMessageModelAdapter: JsonAdapter<List<DLMessageModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DLMessageModel::class.java),
            emptySet(),
            "list",
        )

    @Volatile
    private var constructorRef: Constructor<DLMessageDataModel>? = null

    override fun fromJson(reader: JsonReader): DLMessageDataModel {
        var typeList: List<MessageTypeListModel>? = null
        var list: List<DLMessageModel>? = null
        // Each set bit means the matching parameter should take its default; bit 0 is typeList and
        // bit 1 is list.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a present key is an error rather than a fallback
                    // to the default.
                    typeList = listOfMessageTypeListModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeList", "type_list", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    list = listOfDLMessageModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared (-1 & ~1 & ~2), which means both keys were read.
        return if (mask0 == -4) {
            DLMessageDataModel(
                typeList = typeList as List<MessageTypeListModel>,
                list = list as List<DLMessageModel>
            )
        } else {
            // Example: if only "list" arrives, the mask is -1 & ~2 = -3. Bit 0 stays set, so
            // typeList becomes emptyList() even though null is passed for it.
            val localConstructorRef = this.constructorRef
                ?: DLMessageDataModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter that Kotlin adds to default-argument
            // constructors.
            localConstructorRef.newInstance(
                typeList,
                list,
                mask0,
				null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DLMessageDataModel?) {
        // Writing a null top-level value needs a nullSafe wrapper around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type_list")
        listOfMessageTypeListModelAdapter.toJson(writer, value.typeList)
        writer.name("list")
        listOfDLMessageModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DLMessageDataModel").append(')')
    }
}
