/*
 * Converts FollowedAuthorsModel to and from a JSON object whose only recognised key is "list",
 * handing the element list to a Moshi adapter for List<AuthorModel>. fromJson records in a bitmask
 * whether the key was read. If it was, fromJson calls the plain constructor. Otherwise it calls
 * Kotlin's default-argument constructor, which is found by reflection once and cached in
 * constructorRef, so the declared empty-list default applies. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.elritix.data.useraction.network.model.AuthorModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FollowedAuthorsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FollowedAuthorsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfAuthorModelAdapter: JsonAdapter<List<AuthorModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AuthorModel::class.java),
            emptySet(), "list")

    /**
     * This field is volatile so that a constructor cached by one thread is visible to other
     * threads. The reflective lookup runs again only while the field is still null.
     */
    @Volatile
    private var constructorRef: Constructor<FollowedAuthorsModel>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): FollowedAuthorsModel {
        var list: List<AuthorModel>? = null
        // A set bit 0 means "list" has not been read, so it should take its default. -1 has every
        // bit set, and reading the key clears bit 0, which gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, while an absent key falls back to
                    // the default. A repeated key overwrites the earlier value.
                    list = listOfAuthorModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the sole parameter was supplied, so list is non-null at the cast.
        return if (mask0 == -2) {
            FollowedAuthorsModel(
                list = list as List<AuthorModel>
            )
        } else {
            // Defaults are still needed; use the synthetic constructor that fills them in.
            val localConstructor: Constructor<FollowedAuthorsModel> = this.constructorRef
                ?: FollowedAuthorsModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // mask0 is still -1 here, so bit 0 makes the constructor ignore the null list and use
            // emptyList().
            localConstructor.newInstance(list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FollowedAuthorsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfAuthorModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the result: 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FollowedAuthorsModel").append(')')
    }
}
