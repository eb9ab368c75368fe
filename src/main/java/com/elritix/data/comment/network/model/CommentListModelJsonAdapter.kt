/*
 * Converts CommentListModel to and from JSON with the keys jx_list and zx_list, decoding both with
 * one shared adapter for nullable lists of CommentModel. fromJson records which keys appeared in a
 * two-bit mask. It uses the primary constructor only when both keys were present; otherwise it
 * uses the cached reflective constructor, so an absent list takes the model's default.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentListModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jx_list", "zx_list")
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?>
            = moshi.adapter<List<CommentModel>?>(Types.newParameterizedType(List::class.java,
            CommentModel::class.java), emptySet(	), "recommendComment")

    /**
     * Filled on the first fallback decode and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<CommentListModel>? = null

    override fun fromJson(reader: JsonReader): CommentListModel {
        reader.beginObject()
        var jxList: List<CommentModel>? = null
        var zxList: List<CommentModel>? = null
        // Each bit cleared here marks a field that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null list is accepted and still clears the bit, so the property
                    // becomes null instead of taking its default.
                    jxList = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    zxList = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits from -1 gives -4. For {"jx_list": []} the mask is -2 and bit 0x2
        // stays set, so the reflective constructor supplies the default for the second list.
        if (mask == -4) {
            // All fields were present, so the primary constructor can be used
            return CommentListModel(
                    jxList,
                    zxList
            )
        }
        // Missing fields take their defaults through the synthetic constructor
        val localConstructor: Constructor<CommentListModel> = constructorRef
                ?: CommentListModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(jxList, zxList, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CommentListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jx_list")
        // jx_list is written from recommendComment and zx_list from newComment. Renaming either
        // property means changing this mapping and the argument order in fromJson.
        nullableListOfCommentModelAdapter.toJson(writer, value_.recommendComment)
        writer.name("zx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value_.newComment)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentListModel)"
    }
}
