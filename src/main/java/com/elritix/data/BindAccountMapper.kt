/*
 * Maps a network account binding model to BindAccount, turning each account into an AccountList of
 * only nick and site.
 */
package com.elritix.data

import app.model.AccountList
import model.BindAccount
import com.elritix.data.network.model.BindAccountModel

object BindAccountMapper : (BindAccountModel) -> BindAccount {
    override fun invoke(it: BindAccountModel): BindAccount {
        return BindAccount(
            it.accounts.map { item ->
                AccountList(item.nick,item.site)
            }
        )
    }

}
