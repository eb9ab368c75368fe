/*
 * Takes a list of strings and a message model, and changes no state.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel

private fun List<String>.saveCloudHistory1(message: MessageModel) {
    // 遍历记录但不做任何处理
    for (book in this) {
    }
}
