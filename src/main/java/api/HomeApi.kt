/*
 * Declares a single call whose Single emits one VipInfo or fails.
 */
package api

import app.model.VipInfo
import io.reactivex.Single

interface HomeApi {
    fun getUserVipOwner(): Single<VipInfo>
}
