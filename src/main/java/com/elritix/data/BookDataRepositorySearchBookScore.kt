/*
 * Converts a book score model into a BookScore, copying the top flag, count and score, and nesting
 * the three rating dimensions as ScoreInfo.
 */
package com.elritix.data

import com.elritix.data.network.model.ScoreModel
import app.model.BookScore
import app.model.ScoreInfo

internal fun ScoreModel.searchBookScore(): BookScore {
    with(this) {
        return BookScore(
            isTop = isTop,
            count = count,
            score = score,
            detail = scoreInfo.run {
                ScoreInfo(
                    storyDevelopment = storyDevelopment,
                    storyTheme = storyTheme,
                    translationQuality = translationQuality
                )
            }
        )
    }
}
