/*
 * Groups a chapter's id, title, content and read tips with several Int price fields and a Float
 * discount plus its display text, all read-only.
 */
package app.model

data class ChapterSubscribeInfo(
  val id : Int ,
  val title : String ,
  val realPrice : Int ,
  val content : String ,
  val readTips : String ,
  val type : Int ,
  val isNewBook : Boolean ,
  val originPrice : Int ,
  val discountPrice : Int ,
  val dedicatedPremium : Int ,
  val discount : Float ,
  val discountText : String
)
