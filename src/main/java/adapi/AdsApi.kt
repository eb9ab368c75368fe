/*
 * Retrofit declarations for the ad reward and ad config endpoints, each returning one RxJava
 * Single.
 */
package adapi

import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.AdsConfigsModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.Query

interface AdsApi {

    /**
     * Sent as a form body, hence FormUrlEncoded alongside the Field parameters.
     */
    @POST("v1/ads.reward")
    @FormUrlEncoded
    fun getRewardByAd(@Field("ad_pos") adPos: Int, @Field("reward_id") rewardId: Int): Single<AdRewardModel>

    @GET("v1/ads.config")
    fun getAdsConfig(@Query("section") section: Int): Single<AdsConfigsModel>

    /**
     * Same path with no section query.
     */
    @GET("v1/ads.config")
    fun getAdsConfigAnonymous(): Single<AdsConfigsModel>
}
