/*
 * Models a message with a deep link, an optional attached book and a validity flag; the companion
 * builds a read copy of a message.
 */
package app.model

data class DLMessage(
    val id: Int,
    val title: String,
    val content: String,
    val deepLink: String,
    val image: String,
    val dataType: Int,
    val dataId: Int,
    val readStatus: Int,
    val createTime:Long,
    val endTime:Long,
    val book: Book?
){
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and the constructor, and
     * each new instance starts true.
     */
    var isValid = true

    companion object{
        // Same message, marked as read
        fun copy(message: DLMessage):DLMessage{
            // Passes 1 as readStatus; isValid is not carried over, so the result has isValid true
            // even if the source was false.
            return DLMessage(
                message.id,
                message.title,
                message.content,
                message.deepLink,
                message.image,
                message.dataType,
                message.dataId,
                1,
                message.createTime,
                message.endTime,
                message.book
            )
        }
    }
}
