/*
 * Implements the ApiService search operations by sending each call to one of three sources held in
 * dataSources: the remote SearchService, the Room searchHistoryDao for saved keywords, and the
 * CacheStore config for the current section. Remote calls go through
 * ErrorResolvingCalls.resolveErrors, and their responses are converted with searchBookResponse,
 * searchHotBookDataModel or SearchFilterMapper. Several overrides only forward to others, so
 * searchBook and the five-argument searchFilter hold the shared request-building logic. Each
 * source is cast on every call, and a source of a different type throws ClassCastException.
 */
package com.elritix.data.search

import androidx.recyclerview.widget.ErrorResolvingCalls
import com.bumptech.glide.load.engine.ServiceHolder
import com.elritix.common.network.model.PaginationModel
import com.elritix.common.transform.RxStore
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import j1.DataSources
import qb.DatabaseHolder
import com.elritix.data.cache.CacheStore
import com.elritix.data.search.network.SearchService
import sb.SearchHistory
import api2.ApiService
import app.model.Pagination
import com.elritix.data.SearchFilterMapper
import com.elritix.data.network.model.SearchFilterModel as NetworkSearchFilterModel
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchDataRepository(
    private val dataSources: DataSources,
) : ApiService {

    private val oneDayMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

    /**
     * Requests one remote page of the author's other books and converts each item with
     * searchBookResponse.
     */
    override fun getAuthorOtherBook(page: Int, size: Int) =
        ErrorResolvingCalls.resolveErrors(((dataSources.remote as ServiceHolder).service as SearchService).getAuthorOtherBook(page, size)).map {
                it.map(::searchBookResponse)
        }

    /**
     * Removes the saved search-history entries that match keyword through the DAO.
     */
    override fun deleteBook(keyword: String?) =
        (dataSources.local as DatabaseHolder).appDataBase.searchHistoryDao.delete(keyword)

    /**
     * Sends a fixed section list rather than the configured section, then copies the response's
     * tags, statuses and sorts into the network filter model that SearchFilterMapper wraps.
     */
    override fun searchFilter(page: Int, keyword: String) =
        ErrorResolvingCalls.resolveErrors(
            ((dataSources.remote as ServiceHolder).service as SearchService).searchFilter(
                SearchModel(page = page, keyword = keyword, section = "7,9,21,25")
            )
        ).map { SearchFilterMapper(NetworkSearchFilterModel(it.tags, it.statuses, it.sorts)) }.subscribeOn(Schedulers.io())

    /**
     * Writes a SearchHistory row for keyword with the value 60.
     */
    override fun deleteChapter(keyword: String) =
        (dataSources.local as DatabaseHolder).appDataBase.searchHistoryDao
            .insert(SearchHistory(keyword, 60))

    /**
     * A null limit reads at most 5 saved keywords.
     */
    override fun getBookmarks(limit: Int?) =
        (dataSources.local as DatabaseHolder).appDataBase.searchHistoryDao
            .getKeywords(limit ?: 5)

    override fun searchHotBook(): Any {
        // The section is read from config on every call, so a changed section applies to the next
        // request.
        val section: Int = (dataSources.config as CacheStore).getSection()
        return ErrorResolvingCalls.resolveErrors(((dataSources.remote as ServiceHolder).service as SearchService).searchHotBook(section)).map {
            SearchHotBookModel(
                data = it.data.map(::searchHotBookDataModel),
                backgroundImg = it.backgroundImg,
            )
        }
    }

    /**
     * Shared request builder: category, status and updated are always null. The section rule: with
     * search = true, select = "" and a configured section of 7, the request carries "7"; with
     * search false or null, select is sent unchanged, even when it is empty. Items are converted
     * with searchBookResponse, while total, next and nextToken are copied into Pagination.
     */
    override fun searchBook(keyword: String, pageNumber: Int, sort: String?, select: String?, search: Boolean?, galleryId: String?, minWords: Int?, maxWords: Int?) =
        ErrorResolvingCalls.resolveErrors(
            ((dataSources.remote as ServiceHolder).service as SearchService).searchBook(
                SearchModel(
                    page = pageNumber,
                    keyword = keyword,
                    // An empty selection falls back to the current section when searching
                    section = if (search == true && select.isNullOrEmpty()) (dataSources.config as CacheStore).getSection().toString() else select,
                    category = null,
                    minWords = minWords,
                    maxWords = maxWords,
                    galleryId = galleryId,
                    sort = sort,
                    status = null,
                    updated = null,
                )
            )
        ).map { Pagination(it.data.map(::searchBookResponse), it.total, it.next, it.nextToken) }.subscribeOn(Schedulers.io())

    /**
     * Forwards by position, so source becomes select, searchTag becomes search, categoryId becomes
     * galleryId, bookLength becomes minWords and orderBy becomes maxWords.
     */
    override fun uploadReadingRecord(q: String, page: Int, sort: String?, source: String?, searchTag: Boolean?, categoryId: String?, bookLength: Int?, orderBy: Int?) =
        searchBook(q, page, sort, source, searchTag, categoryId, bookLength, orderBy)

    /**
     * Keyword is always empty. Only a null select falls back to the configured section, so an
     * empty select is sent as is. When search is false, no section is sent.
     */
    override fun searchFilter(pageNumber: Int, search: Boolean, galleryId: String?, sort: String?, select: String?) =
        ErrorResolvingCalls.resolveErrors(
            ((dataSources.remote as ServiceHolder).service as SearchService).searchFilter(
                SearchModel(
                    page = pageNumber,
                    keyword = "",
                    // A missing selection falls back to the current section when searching
                    section = if (search) select ?: (dataSources.config as CacheStore).getSection().toString() else null,
                    galleryId = galleryId,
                    sort = sort,
                    status = null,
                    updated = null,
                )
            )
        ).map { SearchFilterMapper(NetworkSearchFilterModel(it.tags, it.statuses, it.sorts)) }.subscribeOn(Schedulers.io())

    /**
     * Forwards by position, so tag becomes galleryId and source becomes select.
     */
    override fun searchBookWithDirectForm(page: Int, search: Boolean, tag: String?, sort: String?, source: String?) =
        searchFilter(page, search, tag, sort, source)

    /**
     * Always asks for page 0, so only the first page of name matches is returned.
     */
    override fun searchBookByName(bookName: String): Any {
        val section: Int? = (dataSources.config as CacheStore).getSection()
        return ErrorResolvingCalls.resolveErrors(
            ((dataSources.remote as ServiceHolder).service as SearchService).searchBookByName(
                SearchByBookNameModel(page = 0, bookName = bookName, section = section)
            )
        ).map { Pagination(it.data.map(::searchBookResponse), it.total, it.next, it.nextToken) }
    }

    /**
     * Clears every search-history row.
     */
    override fun logout() =
        (dataSources.local as DatabaseHolder).appDataBase.searchHistoryDao.deleteAll()

    /**
     * The lambda blocks whichever thread runs it until the hot-words call completes, then hands
     * its list to RxStore under the "hot_words" key.
     */
    override fun searchHotWordNew() = RxStore.createFlowable("hot_words") {
        ((dataSources.remote as ServiceHolder).service as SearchService).searchHotWords().blockingGet().list
    }
}
