/*
 * Builds all three sources as soon as the class is constructed. The network client creates the
 * search service, and the context feeds both the history database holder and the cache client.
 */
package j1

import android.content.Context
import com.bumptech.glide.load.engine.ServiceHolder
import com.elritix.common.network.NetworkClient
import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore
import com.elritix.data.search.network.SearchService
import qb.DatabaseHolder

/**
 * The search store: the search service (remote), the search history database (local) and the
 * cache that holds the reader's current section (config).
 */
class DataSources(context: Context, client: NetworkClient) {
    /**
     * The client creates the SearchService implementation, and ServiceHolder wraps it.
     */
    val remote: Any = ServiceHolder(client.create(SearchService::class.java))
    val local: Any = DatabaseHolder(context)
    val config: Any = CacheStore(CacheClient(context))
}
