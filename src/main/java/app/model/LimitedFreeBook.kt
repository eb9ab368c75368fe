/*
 * Describes a book with Long limit times, Int section, word count and status fields, and a Float
 * score, all immutable.
 */
package app.model

data class LimitedFreeBook(
  val id: Int,
  val limitTime: Long,
  val name: String,
  val cover: String,
  val subcategory: String,
  val sectionId: Int,
  val wordCount: Int,
  val status: Int,
  val intro: String,
  val limitEndTime: Long,
  val score: Float
)
