/*
 * Converts AuthorModel to and from JSON for Moshi. Reading walks the object's keys, matches each
 * against a fixed option list by index and hands each value to a shared String or Int adapter.
 * Writing emits all five keys in that same order. A key present with a null value fails the read,
 * while a missing key falls back to the model's default.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
  /**
   * The index order here must match the when branches in fromJson, so the key at position 2,
   * user_id, selects branch 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_avatar",
      "author_name", "user_id", "fans_number", "author_home_link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authorAvatar")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "userId")

  public override fun fromJson(reader: JsonReader): AuthorModel {
    var authorAvatar: String? = null
    var authorName: String? = null
    var userId: Int? = null
    var fansNumber: Int? = null
    var authorHomeLink: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authorAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "authorAvatar", "author_avatar", reader)
        1 -> authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "authorName", "author_name", reader)
        2 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "userId", "user_id", reader)
        3 -> fansNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "fansNumber", "fans_number", reader)
        4 -> authorHomeLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "authorHomeLink", "author_home_link", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys never seen stay null and take defaults here, so an empty object gives an author with
    // blank strings and zeros.
    return AuthorModel(
        authorAvatar = authorAvatar ?: "",
        authorName = authorName ?: "",
        userId = userId ?: 0,
        fansNumber = fansNumber ?: 0,
        authorHomeLink = authorHomeLink ?: ""
        )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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

  /**
   * Capacity 33 is the exact length of the built text GeneratedJsonAdapter(AuthorModel).
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AuthorModel").append(')') }
}
