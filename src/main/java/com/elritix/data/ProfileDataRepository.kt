/*
 * Fetches share details and sends language and author-follow updates through the injected store's
 * network api. Each call returns a Single after transform() is applied. Share info copies content,
 * image, link and title from the ranking reply by position. The two update calls map their replies
 * with MessageTransformer.toBaseResponse.
 */
package com.elritix.data

import api.RankingApi
import com.elritix.common.transform.transform
import message.MessageTransformer
import app.model.BaseResponse
import app.model.ShareInfo
import io.reactivex.Single as ApiCall

class ProfileDataRepository(private val dataSource: CoreStore) : RankingApi {

    override fun getShareInfo(type: Int, rate: Int): ApiCall<ShareInfo> {
        return dataSource.network.api.getRanking(type, rate).map {
            ShareInfo(
                it.content, it.img, it.link, it.title
            )
        }.transform()
    }

    fun setUserLang(lang: String): ApiCall<BaseResponse> {
        return dataSource.network.api.setUserLang(lang).map(MessageTransformer::toBaseResponse).transform()
    }

    fun followAuthor(type: Int, authorId: Int): ApiCall<BaseResponse> {
        return dataSource.network.api.followAuthor(type, authorId).map(MessageTransformer::toBaseResponse).transform()
    }
}
