/*
 * Holds a book's rating summary, with its breakdown nested in ScoreInfoModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * score_num is read into count; scoreInfo is non-null and defaults to an all-zero ScoreInfoModel.
 */
data class ScoreModel(
    @Json(name = "is_top") val isTop: Boolean = false,
    @Json(name = "score_num") val count: Int = 0,
    @Json(name = "score") val score: Long = 0L,
    @Json(name = "score_info") val scoreInfo: ScoreInfoModel = ScoreInfoModel(),
)

/**
 * Three Int sub-scores, each 0 by default.
 */
data class ScoreInfoModel(
    @Json(name = "story_development") val storyDevelopment: Int = 0,
    @Json(name = "story_theme") val storyTheme: Int = 0,
    @Json(name = "translation_quality") val translationQuality: Int = 0,
)
