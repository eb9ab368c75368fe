/*
 * Converts FreeBookModel to and from a JSON object with ten snake_case keys. fromJson collects
 * each recognised key into a nullable local and skips unknown keys. It builds the model only after
 * the object closes, so the order of keys in the input does not matter. Four typed Moshi adapters,
 * one per value type, are shared across fields: Int serves three fields, Long serves three, String
 * serves two and BookCoverModel serves one, with Double serving the remaining field. toJson writes
 * all ten keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeBookModel>() {
  /**
   * The position of a name in this list is the index that selectName returns, and it must match
   * the when branches in fromJson. Unlisted names give -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("book_cover", "book_id",
          "book_name",
          "book_score", "book_update", "class_name", "limit_end_time", "section_id", "subclass_id",
          "update_time")

  /**
   * This is the only adapter allowed to return null, because bookCover is the only nullable
   * property.
   */
  private val nullableBookCoverModelAdapter: JsonAdapter<BookCoverModel?> =
      moshi.adapter(BookCoverModel::class.java, emptySet(), "bookCover")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "bookScore")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "bookUpdate")

  override fun fromJson(reader: JsonReader): FreeBookModel {
    // Each local starts as null to mean "not seen". For bookCover, an absent key and an explicit
    // null both leave it null.
    var bookCover: BookCoverModel? = null
    var bookId: Int? = null
    var bookName: String? = null
    var bookScore: Double? = null
    var bookUpdate: Long? = null
    var className: String? = null
    var limitEndTime: Long? = null
    var sectionId: Int? = null
    var subclassId: Int? = null
    var updateTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a JSON null and a missing key both produce a null cover.
        0 -> bookCover = nullableBookCoverModelAdapter.fromJson(reader)
        // An explicit null for a required key fails at once, and the error names both the Kotlin
        // property and the JSON key. A repeated key simply overwrites the earlier value.
        1 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
            reader)
        2 -> bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
            "book_name", reader)
        3 -> bookScore = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookScore",
            "book_score", reader)
        4 -> bookUpdate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookUpdate",
            "book_update", reader)
        5 -> className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
            "class_name", reader)
        6 -> limitEndTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitEndTime",
            "limit_end_time", reader)
        7 -> sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
            "section_id", reader)
        8 -> subclassId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclassId",
            "subclass_id", reader)
        9 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
            "update_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null at this point means its key never appeared, and
    // missingProperty reports it. For example, JSON with every key except "update_time" fails on
    // updateTime.
    return FreeBookModel(
        bookCover = bookCover,
        bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
        bookName = bookName ?: throw Util.missingProperty("bookName", "book_name", reader),
        bookScore = bookScore ?: throw Util.missingProperty("bookScore", "book_score", reader),
        bookUpdate = bookUpdate ?: throw Util.missingProperty("bookUpdate", "book_update", reader),
        className = className ?: throw Util.missingProperty("className", "class_name", reader),
        limitEndTime = limitEndTime ?: throw Util.missingProperty("limitEndTime", "limit_end_time",
            reader),
        sectionId = sectionId ?: throw Util.missingProperty("sectionId", "section_id", reader),
        subclassId = subclassId ?: throw Util.missingProperty("subclassId", "subclass_id", reader),
        updateTime = updateTime ?: throw Util.missingProperty("updateTime", "update_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FreeBookModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whatever order they were read in.
    writer.beginObject()
    writer.name("book_cover")
    // The nullable adapter accepts a null cover, and every other adapter always receives a
    // non-null value.
    nullableBookCoverModelAdapter.toJson(writer, value.bookCover)
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.bookName)
    writer.name("book_score")
    doubleAdapter.toJson(writer, value.bookScore)
    writer.name("book_update")
    longAdapter.toJson(writer, value.bookUpdate)
    writer.name("class_name")
    stringAdapter.toJson(writer, value.className)
    writer.name("limit_end_time")
    longAdapter.toJson(writer, value.limitEndTime)
    writer.name("section_id")
    intAdapter.toJson(writer, value.sectionId)
    writer.name("subclass_id")
    intAdapter.toJson(writer, value.subclassId)
    writer.name("update_time")
    longAdapter.toJson(writer, value.updateTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FreeBookModel)"
}
