/*
 * Reads and writes AuthorModel with Moshi under its snake_case JSON names. fromJson matches each
 * name to an index in options, decodes values through shared String and Int adapters, rejects
 * explicit nulls, and clears one bit of mask0 for each field it reads. If all five fields arrived,
 * it calls the constructor directly. Otherwise it passes the mask to the Kotlin defaults
 * constructor, which it looks up by reflection once and caches in constructorRef. toJson always
 * writes all five fields and refuses a null model.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "LocalVariableName", "RedundantExplicitType", "RedundantNullableReturnType")
class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
    /**
     * The order of these names fixes the indexes that selectName returns, from 0 for author_avatar
     * to 4 for author_home_link, and the when branches below must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_avatar",
            "author_name", 
            "user_id", 
            "fans_number", 
            "author_home_link")

    /**
     * One String adapter serves all three string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "authorAvatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

    /**
     * Volatile so a constructor looked up on one thread is visible to others; if two threads race,
     * both do the reflective lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    /**
     * 33 is the exact length of "GeneratedJsonAdapter(AuthorModel)".
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("AuthorModel").append(')') }

    override fun fromJson(reader: JsonReader): AuthorModel {
        var authorAvatar: String? = null
        var authorName: String? = null
        // The ints start at 0 because primitive slots can't take null; when a field is missing,
        // its mask bit stays set and the defaults constructor ignores this placeholder.
        var userId: Int? = 0
        var fansNumber: Int? = 0
        var authorHomeLink: String? = null
        // Starts with all bits set; a bit still set in the low five after parsing marks a
        // parameter that needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authorAvatar = stringAdapter.fromJson(reader)
                    if (authorAvatar == null) {
                        // An explicit JSON null is an error rather than a request for the default,
                        // and the error names both the property and the JSON key.
                        throw JsonUtils.unexpectedNull("authorAvatar", "author_avatar", reader)
                    }
                    // Clearing bit 0 records authorAvatar as present; a repeated key overwrites
                    // the value and clears the same bit again.
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) {
                        throw JsonUtils.unexpectedNull("authorName", "author_name", reader)
                    }
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw JsonUtils.unexpectedNull("userId", "user_id", reader)
                    }
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader)
                    if (fansNumber == null) {
                        throw JsonUtils.unexpectedNull("fansNumber", "fans_number", reader)
                    }
                    mask0 = mask0 and 0x0008.inv()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader)
                    if (authorHomeLink == null) {
                        throw JsonUtils.unexpectedNull("authorHomeLink", "author_home_link", reader)
                    }
                    mask0 = mask0 and 0x0010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has only the low five bits clear, so it matches only when all five fields
        // were read. Example: a missing fans_number leaves bit 3 set, giving 0xffffffe8, which
        // takes the reflective path.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AuthorModel(
                authorAvatar = authorAvatar!!,
                authorName = authorName!!,
                userId = userId!!,
                fansNumber = fansNumber!!,
                authorHomeLink = authorHomeLink!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AuthorModel> = this.constructorRef ?:
                    AuthorModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                    it }
            // Each parameter whose mask bit is still set gets AuthorModel's default, so null
            // strings and 0 placeholders are replaced.
            return localConstructor.newInstance(authorAvatar, authorName, userId, fansNumber,
                    authorHomeLink, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
        // A null model is rejected here; nullable values need the adapter wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five names are always written, so defaulted values appear in the output too.
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value_.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value_.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value_.authorHomeLink)
        writer.endObject()
    }
}
