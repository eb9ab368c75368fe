/*
 * Wraps the a property of a ShareTokenInfoModel in a new ShareTokenInfo, exposed as a function
 * object.
 */
package com.elritix.data

import model.ShareTokenInfo
import com.elritix.data.network.model.ShareTokenInfoModel
import kotlin.jvm.functions.Function1

internal object ShareTokenInfoMapper : Function1<ShareTokenInfoModel, ShareTokenInfo> {
    override fun invoke(it: ShareTokenInfoModel) = it.run {
        ShareTokenInfo(a)
    }
}
