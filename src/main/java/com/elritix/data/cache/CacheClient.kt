/*
 * Gives the cache layer its storage and JSON tools: per-book MMKV instances for catalogs and
 * chapters, and a shared Moshi serializer. The serializer is built on first use. It registers
 * explicit adapters for the two cloud shelf models ahead of the reflective Kotlin factory, so
 * those types go through the explicit adapters.
 */
package com.elritix.data.cache

import android.content.Context
import shelfsync.RequestBookShelfListModel
import cloudshelf.CloudBookModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV
import com.elritix.data.network.adapter.CloudBookModelJsonAdapter
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import kotlin.lazy
import androidx.privacysandbox.ads.adservices.topics.MmkvClient

class CacheClient(
    context: Context,
) :
    MmkvClient(context) {

    companion object {
        /**
         * Each book gets its own MMKV instance, kept apart from the default one; book 7, for
         * example, uses "book:7:catalog" and "book:7:chapter".
         */
        fun getCatalogStore(bookId: Int): MMKV {
            return MMKV.mmkvWithID("book:$bookId:catalog")
        }

        fun getChapterStore(bookId: Int): MMKV {
            return MMKV.mmkvWithID("book:$bookId:chapter")
        }
    }

    val serializer: Moshi by lazy {
        val builder = Moshi.Builder()
        builder.add(CloudBookModel::class.java, cloudBookAdapter)
        builder.add(RequestBookShelfListModel::class.java, requestBookShelfAdapter)
        builder.add(KotlinJsonAdapterFactory())
        builder.build()
    }

    // The adapters get their own plain Moshi instance, not the serializer that registers them
    private val cloudBookAdapter by lazy { CloudBookModelJsonAdapter(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()) }
    private val requestBookShelfAdapter by lazy { RequestBookShelfListModelJsonAdapter(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()) }
}
