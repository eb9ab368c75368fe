package api

import ld.s_2
import app.model.ShareInfo

/**
 * One page of the ranking, addressed by limit and offset.
 */
interface RankingApi {
    fun getRanking(limit: Int, offset: Int): s_2<ShareInfo>
}
