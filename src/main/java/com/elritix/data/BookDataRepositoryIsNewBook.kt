/*
 * Decides whether a book still counts as new from its flag and its expiry time.
 */
package com.elritix.data

import com.elritix.data.network.model.CheckNewBookModel

/**
 * 本书是否为新书
 *
 * @receiver 新书基本信息
 *
 * @return 是否为新书，true表示新书，false表示不是新书
 */
private fun CheckNewBookModel.isNewBook(): Boolean {
    if (isNewBook) {

        // Converted to seconds so it can be compared with newBookLimitTime.
        val dtNow = System.currentTimeMillis() / 1000

        if (this.newBookLimitTime > dtNow) {
            return true
        }
    }
    return false
}
