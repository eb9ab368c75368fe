/*
 * Retrofit interface for the search endpoints; each call returns an RxJava Single that emits one
 * parsed reply or an error. GET calls send their arguments as query parameters, and POST calls
 * send a SearchModel or SearchByBookNameModel as the JSON body. searchFilter, searchBook and
 * searchBookByName all decode into the same SearchResultModel.
 */
package com.elritix.data.search.network

import com.elritix.data.network.model.BookModel
import com.elritix.data.search.network.model.SearchHotBookResultModel
import com.elritix.data.search.network.model.SearchHotWordsModel
import com.elritix.data.search.network.model.SearchResultModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchService {
    /**
     * The size argument is sent as the "limit" query parameter.
     */
    @GET("v1/search.author_books")
    fun getAuthorOtherBook(@Query("page") page: Int, @Query("limit") size: Int): Single<List<BookModel>>

    @POST("v1/search.filter")
    fun searchFilter(@Body body: SearchModel): Single<SearchResultModel>

    @GET("v1/search.hot_books")
    fun searchHotBook(@Query("section") section: Int): Single<SearchHotBookResultModel>

    @POST("v1/search.index")
    fun searchBook(@Body body: SearchModel): Single<SearchResultModel>

    @POST("v1/search.by_name")
    fun searchBookByName(@Body body: SearchByBookNameModel): Single<SearchResultModel>

    @GET("v1/search.hot_words")
    fun searchHotWords(): Single<SearchHotWordsModel>
}
