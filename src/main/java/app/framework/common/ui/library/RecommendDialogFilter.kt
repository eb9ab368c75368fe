package app.framework.common.ui.library

import app.model.Recommend

/**
 * 推荐列表非空判断
 */
private val isContentEffective =
    { recommend: Recommend -> recommend.books.isNotEmpty() }
