/*
 * Wraps the flag into SubscribeIds with an empty id array.
 */
package com.elritix.data

import app.model.SubscribeIds

private fun Boolean.rxSubscribeIds2(): SubscribeIds {
    return SubscribeIds(intArrayOf(), this)
}
