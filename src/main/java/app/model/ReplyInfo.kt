/*
 * Only admContent, time and replyImages are kept; admName and admCtime are dropped.
 */
package app.model

class ReplyInfo(admName: String, admContent: String, admCtime: String, val time: Long, val replyImages: List<String>) {
    val content = admContent
}
