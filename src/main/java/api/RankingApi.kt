/*
 * Declares one share-info query; ApiCall is an import alias for RxJava's Single.
 */
package api

import app.model.ShareInfo
import io.reactivex.Single as ApiCall

interface RankingApi {
    fun getShareInfo(type: Int, rate: Int): ApiCall<ShareInfo>
}
