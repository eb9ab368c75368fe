/*
 * Popup data with Long times and FloatArray cancel and confirm areas; the data-class equals
 * compares those arrays by reference, not by content.
 */
package app.model

data class PopupAct(
  val id: Int,
  val title: String,
  val desc: String,
  val image: String,
  val url: String,
  val startTime: Long,
  val endTime: Long,
  val popPosition: Int,
  val icon: String,
  val cancelRectF: FloatArray,
  val confirmRectF: FloatArray,
  val displayTime: Long
)
