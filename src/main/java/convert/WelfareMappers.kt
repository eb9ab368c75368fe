/*
 * Converts a network message model into a Message with its code and text.
 */
package convert

import com.elritix.common.network.model.MessageModel
import entity.Message

fun MessageModel.toWelfareReceivedItem(): Message = Message(code, message)
