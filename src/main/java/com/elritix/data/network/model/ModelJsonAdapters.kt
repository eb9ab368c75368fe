/*
 * Provides one factory function per model that asks the given Moshi instance for a JsonAdapter of
 * that class. No adapter is built here: moshi.adapter looks one up through the factories
 * registered on that Moshi, and Moshi caches adapters per type, so repeated calls on the same
 * instance reuse a cached adapter. The functions keep no state, and how a model is read depends
 * wholly on how the passed Moshi was configured.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Every function has this same shape: capitalised like a constructor, it only forwards to
 * moshi.adapter with the model's Java class, so adding a model means adding one such line.
 */
fun ActOperationListModelJsonAdapter(moshi: Moshi): JsonAdapter<ActOperationListModel> = moshi.adapter(ActOperationListModel::class.java)

fun ActOperationModelJsonAdapter(moshi: Moshi): JsonAdapter<ActOperationModel> = moshi.adapter(ActOperationModel::class.java)

fun AdsConfigModelJsonAdapter(moshi: Moshi): JsonAdapter<AdsConfigModel> = moshi.adapter(AdsConfigModel::class.java)

fun BindAccountModelJsonAdapter(moshi: Moshi): JsonAdapter<BindAccountModel> = moshi.adapter(BindAccountModel::class.java)

fun ChapterAuthorWordModelJsonAdapter(moshi: Moshi): JsonAdapter<ChapterAuthorWordModel> = moshi.adapter(ChapterAuthorWordModel::class.java)

fun ChapterDetailModelJsonAdapter(moshi: Moshi): JsonAdapter<ChapterDetailModel> = moshi.adapter(ChapterDetailModel::class.java)

fun DiscountInfoModelJsonAdapter(moshi: Moshi): JsonAdapter<DiscountInfoModel> = moshi.adapter(DiscountInfoModel::class.java)

fun DiscoverChannelListModelJsonAdapter(moshi: Moshi): JsonAdapter<DiscoverChannelListModel> = moshi.adapter(DiscoverChannelListModel::class.java)

fun NewGenreListModelJsonAdapter(moshi: Moshi): JsonAdapter<NewGenreListModel> = moshi.adapter(NewGenreListModel::class.java)

fun PaymentChannelsModelJsonAdapter(moshi: Moshi): JsonAdapter<PaymentChannelsModel> = moshi.adapter(PaymentChannelsModel::class.java)

fun RankingTabListModelJsonAdapter(moshi: Moshi): JsonAdapter<RankingTabListModel> = moshi.adapter(RankingTabListModel::class.java)

fun Recommend2ModelJsonAdapter(moshi: Moshi): JsonAdapter<Recommend2Model> = moshi.adapter(Recommend2Model::class.java)

fun RecommendModelJsonAdapter(moshi: Moshi): JsonAdapter<RecommendModel> = moshi.adapter(RecommendModel::class.java)

fun SimpleBookCatalogModelJsonAdapter(moshi: Moshi): JsonAdapter<SimpleBookCatalogModel> = moshi.adapter(SimpleBookCatalogModel::class.java)

/**
 * SplashModel declares no properties, so its adapter has no fields to fill.
 */
fun SplashModelJsonAdapter(moshi: Moshi): JsonAdapter<SplashModel> = moshi.adapter(SplashModel::class.java)

fun UserVipOwnerModelJsonAdapter(moshi: Moshi): JsonAdapter<UserVipOwnerModel> = moshi.adapter(UserVipOwnerModel::class.java)

fun VipPreemptInfoModelJsonAdapter(moshi: Moshi): JsonAdapter<VipPreemptInfoModel> = moshi.adapter(VipPreemptInfoModel::class.java)
