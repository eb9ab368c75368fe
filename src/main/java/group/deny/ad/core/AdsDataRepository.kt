/*
 * Implements AdsRepository over a remote AdsApi, a database-backed AdConfigStore and MMKV, with
 * every stored row and key scoped by deps.userId. fetchAdsConfig picks the signed-in or anonymous
 * endpoint and maps the response to AdsConfig. On success it records the update time and replaces
 * the user's stored config rows, carrying over their last show times; on error it may clear those
 * rows. recordPage and getAllConfigFlow read and write the same rows, and each write is followed
 * by RxStore.invalidate("ads").
 */
package group.deny.ad.core

import adapi.AdsApi
import app.model.AdConfig
import admodel.AdReward
import admodel.AdsConfig
import app.framework.common.ConsumerAdapter
import app.framework.common.ui.splash.TaggedConsumer
import com.google.android.play.core.assetpacks.AdsStore
import com.tencent.mmkv.MMKV
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import group.deny.ad.core.database.AdConfigEntity
import group.deny.ad.core.database.AdConfigStore
import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.AdsConfigsModel
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap

class AdsDataRepository(val deps: AdsStore) : AdsRepository {

    override fun getRewardByAd(adPos: Int, rewardId: Int): SingleMap<AdRewardModel, AdReward> {
        val api = (deps.remote as androidx.room.AdsRemote).api as AdsApi
        // The deps.onReward callback runs only on success, and only when it is set.
        val rewarded = SingleDoOnSuccess<AdRewardModel>(
            api.getRewardByAd(adPos, rewardId),
            { _: AdRewardModel ->
                val onReward = deps.onReward as Function0<*>?
                if (onReward != null) {
                    onReward.invoke()
                }
            }
        )
        // onReward runs upstream on success, and errors then pass through SingleErrorResolver
        // before the six reward fields are copied into AdReward.
        return SingleMap<AdRewardModel, AdReward>(
            rewarded.compose<AdRewardModel>(SingleErrorResolver()),
            ConsumerAdapter(17) { model: AdRewardModel ->
                AdReward(
                    model.rewardName, model.rewardValue, model.rewardCount,
                    model.rewardDesc, model.rewarded, model.rewardMessage
                )
            })
    }

    override fun recordPage(pageName: String) {
        val store = deps.configStore as AdConfigStore
        val userId = deps.userId
        // The show time is in wall-clock milliseconds, unlike the elapsedRealtime stamps used in
        // AdLoadResult.
        store.provider.database.adsConfigDao().updateShowTime(userId, System.currentTimeMillis(), pageName)
        RxStore.invalidate("ads")
    }

    override fun fetchAdsConfig(): SingleDoOnError<AdsConfig> {
        val api = (deps.remote as androidx.room.AdsRemote).api as AdsApi
        // A userId of zero or below takes the anonymous endpoint; signed-in users call
        // getAdsConfig with 0.
        val original = if (deps.userId > 0) api.getAdsConfig(0)
        else api.getAdsConfigAnonymous()

        val mapped = SingleMap<AdsConfigsModel, AdsConfig>(
            original,
            { it: AdsConfigsModel -> it.toAdsConfig() })
        val saved = SingleDoOnSuccess<AdsConfig>(
            mapped,
            { config: AdsConfig ->
                setConfigUpdateTime(System.currentTimeMillis())
                val store = deps.configStore as AdConfigStore
                val userId = deps.userId
                val provider = store.provider
                // These rows are read before the delete below, so their old show times are still
                // available for the carry-over.
                val existing = provider.database.adsConfigDao().getAdsConfig(userId)
                // All config groups are flattened into one list, and each entity starts with
                // lastShowTime 0L.
                val entities = config.configs.values.flatten().map { adConfig ->
                    AdConfigEntity(
                        adConfig.adId, userId, adConfig.platform, adConfig.page,
                        adConfig.pageTitle, adConfig.desc, adConfig.reward,
                        adConfig.refreshMode, adConfig.refreshIntervalSeconds, 0L, adConfig.totalNum,
                        adConfig.versionId, adConfig.pageId, adConfig.type,
                        adConfig.nextAdIntervalTime, adConfig.loopUnit, adConfig.loopNum
                    )
                }
                // Keep the locally recorded show time of configs that are still served
                for (entity in entities) {
                    // Matched by page, and the first match wins. Configs with no match keep
                    // the 0L show time given above.
                    val cached = existing.firstOrNull { it.page == entity.page }
                    if (cached != null) {
                        entity.lastShowTime = cached.lastShowTime
                    }
                }
                val database = provider.database
                database.adsConfigDao().deleteByType(userId)
                database.adsConfigDao().insertAll(entities)
                RxStore.invalidate("ads")
            }
        )
        return SingleDoOnError<AdsConfig>(
            saved,
            TaggedConsumer<Throwable>(6) { _: Throwable ->
                val store = deps.configStore as AdConfigStore
                val userId = deps.userId
                val exist = store.provider.database.adsConfigDao().getAdsConfig(userId)
                // On failure the cached configs are kept, unless the first one has versionId <= 0.
                // An empty cache is left as is.
                if (exist.isNotEmpty() && exist[0].versionId <= 0) {
                    // For example, a cache whose first row has versionId 0 is cleared, while one
                    // whose first row has versionId 3 survives.
                    store.provider.database.adsConfigDao().deleteByType(userId)
                    RxStore.invalidate("ads")
                }
            })
    }

    /**
     * Each list the store emits for the user is converted row by row with toAdConfig; userId is
     * passed as a lambda for asConfig to read.
     */
    override fun getAllConfigFlow(): FlowableMap<List<AdConfigEntity>, List<AdConfig>> {
        return FlowableMap<List<AdConfigEntity>, List<AdConfig>>(
            (deps.configStore as AdConfigStore).asConfig { deps.userId },
            { list: List<AdConfigEntity> -> list.map { it.toAdConfig() } })
    }

    override fun getConfigUpdateTime(): Long {
        // This is a per-user MMKV key, and decodeLong yields 0 when nothing has been stored for
        // this user yet.
        val key = "ads_config_update_time:${deps.userId}"
        return MMKV.defaultMMKV().decodeLong(key)
    }

    fun setConfigUpdateTime(updateTime: Long) {
        // The key format must match getConfigUpdateTime, or the stored time will never be read
        // back.
        val key = "ads_config_update_time:${deps.userId}"
        MMKV.defaultMMKV().encode(key, updateTime)
    }
}
