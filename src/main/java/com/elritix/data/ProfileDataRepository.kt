package com.elritix.data

import api.RankingApi
import extension.transform
import message.MessageTransformer
import app.model.BaseResponse
import app.model.ShareInfo
import rx.ApiCall

class ProfileDataRepository(private val dataSource: CoreStore) : RankingApi {

    /**
     * Builds share text from the ranking response for this type and rate.
     */
    override fun getShareInfo(type: Int, rate: Int): ApiCall<ShareInfo> {
        return dataSource.network.service.getRanking(type, rate).map {
            ShareInfo(
                it.title, it.desc, it.url, it.imageUrl
            )
        }.transform()
    }

    fun setUserLang(lang: String): ApiCall<BaseResponse> {
        return dataSource.network.service.setUserLang(lang).map(MessageTransformer::toBaseResponse).transform()
    }

    /**
     * Each call returns a BaseResponse built from the server message.
     */
    fun followAuthor(type: Int, authorId: Int): ApiCall<BaseResponse> {
        return dataSource.network.service.followAuthor(type, authorId).map(MessageTransformer::toBaseResponse).transform()
    }
}
