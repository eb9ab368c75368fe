/*
 * Copies the network model's accounts value unchanged into a new BindMessage; no other field is
 * carried over.
 */
package com.elritix.data

import app.model.BindMessage
import com.elritix.data.network.model.BindMessageModel

object BindMessageMapper : (BindMessageModel) -> BindMessage {
    override fun invoke(it: BindMessageModel): BindMessage {
        return BindMessage(
            accounts = it.accounts
        )
    }
}
