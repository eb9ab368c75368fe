/*
 * Wraps an id array into SubscribeIds with the boolean flag set to false.
 */
package com.elritix.data

import app.model.SubscribeIds

private fun IntArray.rxSubscribeIds(): SubscribeIds {
    return SubscribeIds(this, false)
}
