/*
 * Implements PreferenceRepository on top of a PreferenceSources. Its remote part is cast to
 * PreferenceRemote for network calls, and its cache part is cast to PreferenceCache for that
 * class's Moshi serializer. Each network method builds a request model, maps the API response into
 * a domain type with SingleMap, and passes the result through RxPlugins.transform. Local lists are
 * stored as JSON strings in the default MMKV instance under the keys prefers_list and
 * local_preferences.
 */
package com.elritix.data.preference

import androidx.work.impl.PreferenceSources
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV
import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.cache.PreferenceCache
import com.elritix.data.preference.network.model.PrefersItemModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import com.elritix.data.preference.network.model.UploadPrefersModel
import entity.Prefer
import app.model.ReadingPrefer
import entity.ReadingPrefers
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import message.MessageTransformer
import app.model.ApiError
import io.reactivex.Single as ApiCall
import preference.PreferenceItem
import remote.PreferenceRemote
import repository.PreferenceRepository
import rxutil.RxPlugins

class PreferenceDataRepository(@JvmField val sources: PreferenceSources) : PreferenceRepository {

    override fun getUserReadingPrefers(sex: Int): ApiCall<ReadingPrefers> {
        // A ClassCastException is thrown if sources.remote is not a PreferenceRemote.
        val remote = sources.remote as PreferenceRemote
        // The single sex value is wrapped in a one-element array for the request.
        val call = remote.api.fetchReadingPrefers(SectionsModel(intArrayOf(sex)))
        val mapped = SingleMap(call, Function<ReadingPrefersModel, ReadingPrefers> {
            // A checked item maps to 1 and an unchecked one to 2; name and id are copied as they
            // are.
            ReadingPrefers(it.prefers.map { item -> ReadingPrefer(item.name, if (item.checked) 1 else 2, item.id) })
        })
        return RxPlugins.transform(mapped)
    }

    override fun cachePreferenceList(list: List<Prefer>) {
        // The result of this mapping is not used
        list.map { PrefersItemModel(it.id, it.name) }
        // A ClassCastException is thrown if sources.cache is not a PreferenceCache.
        val cache = sources.cache as PreferenceCache
        val items = list.map { PrefersItemModel(it.id, it.name) }
        // The parameterized List<PrefersItemModel> type makes Moshi build a list adapter around
        // the element type.
        val json = cache.moshiHolder.serializer
            .adapter<List<PrefersItemModel>>(Types.newParameterizedType(List::class.java, PrefersItemModel::class.java))
            .toJson(items)
        // Each call replaces whatever was stored under this key before.
        MMKV.defaultMMKV().encode("prefers_list", json)
    }

    fun saveUserPrefers(sex: Int, list: ArrayList<Prefer>): ApiCall<ApiError> {
        val remote = sources.remote as PreferenceRemote
        // Each Prefer is reduced to its id and name before upload.
        val model = PrefersModel(1, sex, list.map { PrefersItemModel(it.id, it.name) })
        val call = remote.api.savePrefers(model)
        // Only a successful response goes through this mapping; an error from the call passes
        // through unchanged.
        val mapped = SingleMap(call, Function<MessageModel, ApiError> { MessageTransformer.toApiError(it) })
        return RxPlugins.transform(mapped)
    }

    fun saveUserReadingPrefers(list: IntArray): ApiCall<ApiError> {
        val remote = sources.remote as PreferenceRemote
        val call = remote.api.saveReadingPrefers(ReadPrefersModel(list))
        val mapped = SingleMap(call, Function<MessageModel, ApiError> { MessageTransformer.toApiError(it) })
        return RxPlugins.transform(mapped)
    }

    /**
     * A missing key, or JSON that decodes to null, gives an empty list; malformed JSON makes
     * fromJson throw.
     */
    fun queryLocalPreferences(): List<PreferenceItem> =
        MMKV.defaultMMKV().decodeString("local_preferences", null)
            ?.let { localPreferencesAdapter().fromJson(it) }
            .orEmpty()

    fun saveLocalPreferences(list: List<PreferenceItem>) {
        MMKV.defaultMMKV().encode("local_preferences", localPreferencesAdapter().toJson(list))
    }

    fun uploadPreferences(userId: Int, list: List<PreferenceItem>): ApiCall<ApiError> {
        val remote = sources.remote as PreferenceRemote
        val call = remote.api.uploadPreferences(UploadPrefersModel(userId, list))
        val mapped = SingleMap(call, Function<MessageModel, ApiError> { MessageTransformer.toApiError(it) })
        return RxPlugins.transform(mapped)
    }

    /**
     * Reading and writing use the same list type and serializer, so saved and queried lists go
     * through one format.
     */
    private fun localPreferencesAdapter() = (sources.cache as PreferenceCache).moshiHolder.serializer
        .adapter<List<PreferenceItem>>(Types.newParameterizedType(List::class.java, PreferenceItem::class.java))
}
