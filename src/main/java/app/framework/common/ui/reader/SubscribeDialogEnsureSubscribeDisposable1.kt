/*
 * Receives a UserInfo and responds by throwing NullPointerException, so the call never returns
 * normally.
 */
package app.framework.common.ui.reader

import app.model.UserInfo

class SubscribeDialogEnsureSubscribeDisposable1(private val subscribeDialog:SubscribeDialog) : Function1<UserInfo,Unit>{
     override fun invoke(it:UserInfo){
        throw NullPointerException()
    }
}
