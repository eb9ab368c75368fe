package api

import app.model.ShareInfo
import rx.ApiCall

interface RankingApi {
    fun getShareInfo(type: Int, rate: Int): ApiCall<ShareInfo>
}
