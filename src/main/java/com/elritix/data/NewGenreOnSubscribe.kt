/*
 * Emits the genre list for one index, cache first. It reads the cached JSON and its save time,
 * emits any parsed copy, and completes if that copy is under a day old. Otherwise it fetches,
 * rewrites the time and JSON entries, and emits the fresh list; a failed fetch becomes an error
 * only when there was no cached copy to emit.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.util.concurrent.TimeUnit

class NewGenreOnSubscribe(
    val owner: RecommendDataRepository,
    val index: Int
) : FlowableOnSubscribe<NewGenreListModel> {

    override fun subscribe(emitter: FlowableEmitter<NewGenreListModel>) {
        var cache: Pair<Long, NewGenreListModel?>
        with(owner.sources.cache) {
            val lang = getLanguage()
            val key = "$lang:newGenre:" + index
            val string = getString(key, "")
            val model = if (string.isBlank()) {
                null
            } else {
                NewGenreListModelJsonAdapter(client.serializer).fromJson(string)
            }
            // The time key embeds the already prefixed key, so lang appears twice: lang zh with
            // index 2 gives zh:newGenre:2 and zh:zh:newGenre:2:time.
            cache = getLong("$lang:$key:time") to model
        }
        val pair = cache
        val (saveTime, newGenreModel) = pair
        if (null != newGenreModel) {
            emitter.onNext(newGenreModel)
        }
        // A copy saved 20 hours ago completes here and one saved 25 hours ago refetches; with no
        // cached model it fetches whatever the age.
        if (TimeUnit.DAYS.toMillis(1) + saveTime >= System.currentTimeMillis() && null != newGenreModel) {
            //小于一天直接使用
            emitter.onComplete()
        } else {
            // Cancelling downstream disposes this network call through the emitter.
            emitter.setDisposable(owner.sources.network.api.getNewGenre(index)
                .compose(SingleErrorResolver())
                .doOnSuccess { genreModel ->
                    with(owner.sources.cache) {
                        val lang = getLanguage()
                        val key = "$lang:newGenre:" + index
                        putLong(System.currentTimeMillis(), "$lang:$key:time")
                        putString(
                            key,
                            NewGenreListModelJsonAdapter(client.serializer).toJson(genreModel)
                        )
                    }
                    emitter.onNext(genreModel)
                    emitter.onComplete()
                }
                .doOnError { error ->
                    if (newGenreModel == null) {
                        emitter.onError(error)
                    } else {
                        emitter.onComplete()
                    }
                }
                .subscribe())
        }
    }
}
