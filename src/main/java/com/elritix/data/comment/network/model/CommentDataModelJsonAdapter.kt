/*
 * Converts CommentDataModel to and from a JSON object whose only key is comment_id. The field has
 * no default to fall back on, so fromJson needs neither a presence mask nor a reflective
 * constructor.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(	),
            "commentId")

    override fun fromJson(reader: JsonReader): CommentDataModel {
        reader.beginObject()
        var commentId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull. A repeated key keeps the last
                // value.
                0 -> commentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId",
                        "comment_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point without comment_id throws Util.missingProperty, so every returned
        // model has a non-null id.
        return CommentDataModel(
                commentId ?: throw Util.missingProperty("commentId", "comment_id", reader)
        )
    }

    /**
     * A null model throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CommentDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        stringAdapter.toJson(writer, value_.commentId)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentDataModel)"
    }
}
